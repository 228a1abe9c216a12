/*
 * Nests the collection list as DataBean items, each holding an id and a list of DescriptionsBean
 * language/name pairs. currentName sits outside that nested list. Other code fills it with the
 * name picked for the current language, and it stays null until then.
 */
package com.cyrolor.data.model.sj;

import java.io.Serializable;
import java.util.List;

/**
 * The dial store's collections (categories), each with its names per language.
 */
public class DialCollectionBean implements Serializable {
    /**
     * Null, not empty, until set.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }
    public static class DataBean implements Serializable {
        private String id;
        /**
         * One entry per language; the class does not pick among them or fall back when no language
         * matches.
         */
        private List<DescriptionsBean> descriptions;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public List<DescriptionsBean> getDescriptions() {
            return descriptions;
        }

        public void setDescriptions(List<DescriptionsBean> descriptions) {
            this.descriptions = descriptions;
        }
        // 当前语言下的名称 (本地)
        private String currentName;

        public String getCurrentName() {
            return currentName;
        }

        public void setCurrentName(String currentName) {
            this.currentName = currentName;
        }

        /**
         * A language code paired with the collection's name in that language.
         */
        public static class DescriptionsBean implements Serializable {
            private String language;
            private String name;

            public String getLanguage() {
                return language;
            }

            public void setLanguage(String language) {
                this.language = language;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
