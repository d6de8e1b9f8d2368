/*
 * A search result split into two lists: plain article hits and topic article hits. Both nested
 * types are serializable, so the whole result can be passed on as one Serializable object. Each
 * list stays null until its setter runs.
 */
package cn.mibenor.sdjiwei.entity;

import java.io.Serializable;
import java.util.List;

public class ArticleSearchEntity implements Serializable{

    /**
     * Plain article hits, identified by articalId.
     */
    private List<ArticalListEntity> articalList;

    /**
     * Topic article hits, identified by topicArticalId instead of articalId.
     */
    private List<TopicArticalListEntity> topicArticalList;

    public static class ArticalListEntity implements Serializable {
        private String thumbImg;
        private String title;
        private String articalId;
        private String type;
        /**
         * Typed Object rather than String, so callers must check or cast it before using it as a
         * link.
         */
        private Object url;

        public String getThumbImg() {
            return thumbImg;
        }

        public String getTitle() {
            return title;
        }

        public String getArticalId() {
            return articalId;
        }

        public String getType() {
            return type;
        }

        public Object getUrl() {
            return url;
        }

        public void setThumbImg(String thumbImg) {
            this.thumbImg = thumbImg;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setArticalId(String articalId) {
            this.articalId = articalId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(Object url) {
            this.url = url;
        }
    }

    public static class TopicArticalListEntity implements Serializable {
        private String thumbImg;
        private String title;
        private String topicArticalId;
        private String type;
        /**
         * Also typed Object, as in ArticalListEntity, so it needs the same check before use.
         */
        private Object url;

        public String getThumbImg() {
            return thumbImg;
        }

        public String getTitle() {
            return title;
        }

        public String getTopicArticalId() {
            return topicArticalId;
        }

        public String getType() {
            return type;
        }

        public Object getUrl() {
            return url;
        }

        public void setThumbImg(String thumbImg) {
            this.thumbImg = thumbImg;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopicArticalId(String topicArticalId) {
            this.topicArticalId = topicArticalId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setUrl(Object url) {
            this.url = url;
        }
    }

    public List<ArticalListEntity> getArticalList() {
        return articalList;
    }

    public List<TopicArticalListEntity> getTopicArticalList() {
        return topicArticalList;
    }

    public void setArticalList(List<ArticalListEntity> articalList) {
        this.articalList = articalList;
    }

    public void setTopicArticalList(List<TopicArticalListEntity> topicArticalList) {
        this.topicArticalList = topicArticalList;
    }
}
