/*
 * Holds the parameters of a paged list request, built in two steps. A Builder takes the required
 * page number and page size in its constructor and optional filters through chained setters, then
 * build copies every builder field into a ListQuery that has no setters. The query's getters are
 * package-private, so only code in this package reads the values, and any optional filter that was
 * never set stays null.
 */
package app.repository;

import com.synotia.service.data.api.request.ValueList;
import com.synotia.service.data.model.OrderType;
import com.synotia.service.data.model.ReportStatus;
import com.synotia.service.data.model.TutorialType;

/**
 * Query object. All optional query parameters are wrapped in their type.
 */
public class ListQuery {

    private String deviceId;

    /**
     * Boxed so that null can mean the filter was not set, as distinct from false.
     */
    private Boolean onlyActive;

    /**
     * Query page
     */
    private int page;

    /**
     * Order type filter
     */
    private ValueList<OrderType> orderType;

    private String productName;

    /**
     * Report status filter
     */
    private ValueList<ReportStatus> reportStatuses;

    private String searchBy;

    /**
     * Page size of query response
     */
    private int pageSize;

    /**
     * Tutorial type filter
     */
    private ValueList<TutorialType> tutorialType;

    /**
     * Reachable only through Builder.build; the raw ValueList values returned by the builder's
     * static accessors are assigned to the typed fields here.
     */
    private ListQuery(Builder builder) {
        page = Builder.getPage(builder);
        pageSize = Builder.getPageSize(builder);
        orderType = Builder.getOrderType(builder);
        reportStatuses = Builder.getReportStatuses(builder);
        tutorialType = Builder.getTutorialType(builder);
        onlyActive = Builder.getOnlyActive(builder);
        productName = Builder.getProductName(builder);
        deviceId = Builder.getDeviceId(builder);
        searchBy = Builder.getSearchBy(builder);
    }

    String getDeviceId() {
        return deviceId;
    }

    int getPage() {
        return page;
    }

    ValueList<OrderType> getOrderType() {
        return orderType;
    }

    String getProductName() {
        return productName;
    }

    ValueList<ReportStatus> getReportStatuses() {
        return reportStatuses;
    }

    Boolean getOnlyActive() {
        return onlyActive;
    }

    String getSearchBy() {
        return searchBy;
    }

    int getPageSize() {
        return pageSize;
    }

    ValueList<TutorialType> getTutorialType() {
        return tutorialType;
    }

    /**
     * Setters replace any earlier value and return this for chaining; build can be called again
     * after further changes, each ListQuery taking the field references held at that moment.
     */
    public static class Builder {

        private String deviceId;

        private Boolean onlyActive;

        private final int page;

        private ValueList<OrderType> orderType;

        private String productName;

        private ValueList<ReportStatus> reportStatuses;

        private String searchBy;

        private final int pageSize;

        private ValueList<TutorialType> tutorialType;

        /**
         * Page and page size are required and fixed for the builder's lifetime; no range check is
         * done, so values such as 0 or negative numbers pass unchanged into the query.
         */
        public Builder(int page, int pageSize) {
            this.page = page;
            this.pageSize = pageSize;
        }

        /**
         * These static package-private accessors let the ListQuery constructor read the builder's
         * private fields without exposing public getters.
         */
        static String getDeviceId(Builder builder) {
            return builder.deviceId;
        }

        static Boolean getOnlyActive(Builder builder) {
            return builder.onlyActive;
        }

        static int getPage(Builder builder) {
            return builder.page;
        }

        static ValueList getOrderType(Builder builder) {
            return builder.orderType;
        }

        static String getProductName(Builder builder) {
            return builder.productName;
        }

        static ValueList getReportStatuses(Builder builder) {
            return builder.reportStatuses;
        }

        static String getSearchBy(Builder builder) {
            return builder.searchBy;
        }

        static int getPageSize(Builder builder) {
            return builder.pageSize;
        }

        static ValueList getTutorialType(Builder builder) {
            return builder.tutorialType;
        }

        public ListQuery build() {
            return new ListQuery(this);
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder onlyActive(Boolean onlyActive) {
            this.onlyActive = onlyActive;
            return this;
        }

        /**
         * Wraps the single value in a new ValueList, so orderType(x) followed by orderType(y)
         * leaves only y.
         */
        public Builder orderType(OrderType orderType) {
            this.orderType = new ValueList<>(orderType);
            return this;
        }

        /**
         * Takes several statuses at once, unlike orderType and tutorialType, which wrap one value
         * each.
         */
        public Builder reportStatuses(ReportStatus[] reportStatuses) {
            this.reportStatuses = new ValueList<>(reportStatuses);
            return this;
        }

        public Builder searchBy(String searchBy) {
            this.searchBy = searchBy;
            return this;
        }

        public Builder tutorialType(TutorialType tutorialType) {
            this.tutorialType = new ValueList<>(tutorialType);
            return this;
        }
    }
}
