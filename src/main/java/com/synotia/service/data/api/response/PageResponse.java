/*
 * Paging fields shared by list responses, which Gson fills from the JSON page object; subclasses
 * add the content list.
 */
package com.synotia.service.data.api.response;

import com.google.gson.annotations.SerializedName;

public abstract class PageResponse {
    /**
     * Any field missing from the JSON keeps its default of zero or false.
     */
    @SerializedName("totalPages")
    int totalPages;
    @SerializedName("totalElements")
    int totalElements;
    @SerializedName("pageSize")
    int pageSize;
    @SerializedName("numberOfElements")
    int numberOfElements;
    @SerializedName("number")
    int number;
    @SerializedName("last")
    boolean last;
    @SerializedName("first")
    boolean first;

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalElements() {
        return totalElements;
    }

    public boolean isLast() {
        return last;
    }
}
