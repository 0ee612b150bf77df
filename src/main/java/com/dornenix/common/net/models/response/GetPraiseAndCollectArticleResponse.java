/*
 * Holds a reply listing articles, with a status code, a message and a resultJson wrapper around
 * the list. Every level has getters only, so the values come from reflection-based parsing and are
 * read-only to callers.
 */
package com.dornenix.common.net.models.response;

import java.util.List;

public class GetPraiseAndCollectArticleResponse {
    private String code;
    private String msg;
    private ResultJsonBean resultJson;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultJsonBean getResultJson() {
        return resultJson;
    }

    /**
     * Adds one nesting level between the reply and its list, matching the shape of the reply; list
     * is null if the reply omits it.
     */
    public static class ResultJsonBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String articleId;
            private String articleName;
            private String articleDescribe;
            /**
             * Kept as the raw text of the reply; any date parsing or formatting happens in the
             * caller.
             */
            private String createTime;
            private String articleImg;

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
        }
    }
}
