/*
 * Gson shape of a server error body, with code, message and description; ErrorHandler reads
 * message.
 */
package com.synotia.service.data.api.response;

import com.google.gson.annotations.SerializedName;

class ErrorResponse extends BaseResponse {
    @SerializedName("code")
    String code;

    @SerializedName("message")
    String message;

    @SerializedName("description")
    String description;
}
