/*
 * Holds a list of resources, each pairing an integer id and a name with one material record made
 * only of string fields. Every field is public and is also reached through plain getters and
 * setters. None of them validate, copy or fill in defaults, so a missing list or material stays
 * null for the caller to check.
 */
package com.didi.oil.model;

import java.util.List;

public class BannerBean {

    /**
     * The same list reference is stored and returned, so changes made through getResources are
     * seen by every holder of this bean.
     */
    public List<ResourcesDTO> resources;

    public List<ResourcesDTO> getResources() {
        return resources;
    }

    public void setResources(List<ResourcesDTO> resources) {
        this.resources = resources;
    }

    public static class ResourcesDTO {
        /**
         * Boxed Integer, so it may be null; unboxing a null id into an int throws
         * NullPointerException.
         */
        public Integer id;
        public MaterialDTO material;
        public String name;

        public Integer getId() {
            return id;
        }

        public MaterialDTO getMaterial() {
            return material;
        }

        public String getName() {
            return name;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public void setMaterial(MaterialDTO material) {
            this.material = material;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class MaterialDTO {

            public String type;
            public String url;
            /**
             * Every material attribute, including isminiapp, is kept as a String and nothing here
             * turns it into a boolean, so callers decide which values count as set.
             */
            public String isminiapp;
            public String miniappUrl;
            public String pic_link;
            public String appId;

            public String getAppId() {
                return appId;
            }

            public String getIsminiapp() {
                return isminiapp;
            }

            public String getMiniappUrl() {
                return miniappUrl;
            }

            public String getPic_link() {
                return pic_link;
            }

            public String getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setAppId(String appId) {
                this.appId = appId;
            }

            public void setIsminiapp(String isminiapp) {
                this.isminiapp = isminiapp;
            }

            public void setMiniappUrl(String miniappUrl) {
                this.miniappUrl = miniappUrl;
            }

            public void setPic_link(String pic_link) {
                this.pic_link = pic_link;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
