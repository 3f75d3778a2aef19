/*
 * Holds an organization's posts in two lists, fixed and dynamic, both of the same PostBean type. A
 * post carries a category id and name, a String guid, a post name and an int type. It is
 * Serializable, so a single post can be passed on by Java serialization.
 */
package com.pelnono.program.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * Envelope of an organization's posts: code, msg, the fixed and the dynamic posts.
 */
public class JobListResponse {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<PostBean> fixedPost;
        /**
         * Either list is null on its own when never set, and each needs its own null check.
         */
        private List<PostBean> dynamicPost;

        public List<PostBean> getFixedPost() {
            return fixedPost;
        }

        public void setFixedPost(List<PostBean> fixedPost) {
            this.fixedPost = fixedPost;
        }

        public List<PostBean> getDynamicPost() {
            return dynamicPost;
        }

        public void setDynamicPost(List<PostBean> dynamicPost) {
            this.dynamicPost = dynamicPost;
        }

        /**
         * No serialVersionUID is declared, so changing the fields changes the computed version,
         * and posts serialized before the change fail to read.
         */
        public static class PostBean implements Serializable {

            /**
             * categoryId is an int while guid is a String, so each is compared in its own type.
             */
            private int categoryId;
            private String categoryName;
            private String guid;
            private String postName;
            /**
             * type is a raw int that reads 0 when never set; nothing here ties it to which of the
             * two lists holds the post.
             */
            private int type;

            public int getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(int categoryId) {
                this.categoryId = categoryId;
            }

            public String getCategoryName() {
                return categoryName;
            }

            public void setCategoryName(String categoryName) {
                this.categoryName = categoryName;
            }

            public String getGuid() {
                return guid;
            }

            public void setGuid(String guid) {
                this.guid = guid;
            }

            public String getPostName() {
                return postName;
            }

            public void setPostName(String postName) {
                this.postName = postName;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
