/*
 * Read-only shape of an article-list reply: a code string plus resultJson, which wraps a list of
 * articles. No field has a setter, so reflection-based parsing such as Gson fills them, and any
 * key missing from the reply stays null.
 */
package com.dornenix.common.net.models.response;

import java.util.List;

public class GetArticleListResponse {
    private String code;
    /**
     * resultJson may be null, so check it before calling getList.
     */
    private ResultJsonBean resultJson;

    public String getCode() {
        return code;
    }

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    public static class ResultJsonBean {
        private List<ListBean> list;

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter this
         * object. It is null when the reply has no list.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String articleId;
            private String articleName;
            private String articleDescribe;
            private String createTime;
            private String articleImg;
            /**
             * Counts and flags are stored as strings. Parse them before doing arithmetic, and
             * expect null for any value the reply leaves out.
             */
            private String viewCount;
            private String praiseCount;
            private String collectionCount;
            private String praiseFlag;
            private String collectionFlag;

            public String getArticleId() {
                return articleId;
            }

            public String getArticleName() {
                return articleName;
            }

            public String getArticleDescribe() {
                return articleDescribe;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getArticleImg() {
                return articleImg;
            }

            public String getViewCount() {
                return viewCount;
            }

            public String getPraiseCount() {
                return praiseCount;
            }

            public String getCollectionCount() {
                return collectionCount;
            }

            public String getPraiseFlag() {
                return praiseFlag;
            }

            public String getCollectionFlag() {
                return collectionFlag;
            }
        }
    }
}
