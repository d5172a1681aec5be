package app.repository;

import com.synotia.service.data.api.request.ValueList;
import com.synotia.service.data.model.OrderType;
import com.synotia.service.data.model.ReportStatus;
import com.synotia.service.data.model.TutorialType;

/**
 * Query object. All optional query parameters are wrapped in their type.
 */
public class ListQuery {

    private String keyword;

    /**
     * Boxed so that null can stand for no filter, distinct from false.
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

    private String searchText;

    /**
     * Report status filter
     */
    private ValueList<ReportStatus> reportStatuses;

    /**
     * Passed through as free text; nothing here checks its value.
     */
    private String sortOrder;

    /**
     * Page size of query response
     */
    private int pageSize;

    /**
     * Tutorial type filter
     */
    private ValueList<TutorialType> tutorialType;

    /**
     * Copies every Builder field, so later Builder calls do not change this query.
     */
    private ListQuery(Builder builder) {
        page = Builder.getPage(builder);
        pageSize = Builder.getPageSize(builder);
        orderType = Builder.getOrderType(builder);
        reportStatuses = Builder.getReportStatuses(builder);
        tutorialType = Builder.getTutorialType(builder);
        onlyActive = Builder.getOnlyActive(builder);
        searchText = Builder.getSearchText(builder);
        keyword = Builder.getKeyword(builder);
        sortOrder = Builder.getSortOrder(builder);
    }

    /**
     * Getters are package-private, so only code in app.repository reads a query.
     */
    String getKeyword() {
        return keyword;
    }

    int getPage() {
        return page;
    }

    ValueList<OrderType> getOrderType() {
        return orderType;
    }

    String getSearchText() {
        return searchText;
    }

    ValueList<ReportStatus> getReportStatuses() {
        return reportStatuses;
    }

    Boolean getOnlyActive() {
        return onlyActive;
    }

    String getSortOrder() {
        return sortOrder;
    }

    int getPageSize() {
        return pageSize;
    }

    ValueList<TutorialType> getTutorialType() {
        return tutorialType;
    }

    /**
     * page and pageSize are required through the constructor; every other field stays null unless
     * its setter is called.
     */
    public static class Builder {

        private String keyword;

        private Boolean onlyActive;

        private final int page;

        private ValueList<OrderType> orderType;

        private String searchText;

        private ValueList<ReportStatus> reportStatuses;

        private String sortOrder;

        private final int pageSize;

        private ValueList<TutorialType> tutorialType;

        /**
         * Stored as given; there is no range check on page or pageSize.
         */
        public Builder(int page, int pageSize) {
            this.page = page;
            this.pageSize = pageSize;
        }

        static String getKeyword(Builder builder) {
            return builder.keyword;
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

        static String getSearchText(Builder builder) {
            return builder.searchText;
        }

        static ValueList getReportStatuses(Builder builder) {
            return builder.reportStatuses;
        }

        static String getSortOrder(Builder builder) {
            return builder.sortOrder;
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

        public Builder keyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder onlyActive(Boolean onlyActive) {
            this.onlyActive = onlyActive;
            return this;
        }

        /**
         * Wrapped in a new ValueList; calling again replaces the earlier filter rather than adding
         * to it.
         */
        public Builder orderType(OrderType orderType) {
            this.orderType = new ValueList<>(orderType);
            return this;
        }

        /**
         * The whole array goes into one ValueList; a later call replaces it.
         */
        public Builder reportStatuses(ReportStatus[] reportStatuses) {
            this.reportStatuses = new ValueList<>(reportStatuses);
            return this;
        }

        public Builder sortOrder(String sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        /**
         * Like orderType, a repeat call replaces the earlier tutorial type filter.
         */
        public Builder tutorialType(TutorialType tutorialType) {
            this.tutorialType = new ValueList<>(tutorialType);
            return this;
        }
    }
}
