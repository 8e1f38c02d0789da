/*
 * Gson model of the more-apps config: a list of apps, each with a title, an image link, a package
 * name and description lines.
 */
package com.app.lock.fingerprint.privacy.guard.model;

import java.util.List;

/**
 * More-apps list of the settings tab, read by Gson from the remote config value config_more_app.
 */
public class ConfigMoreApp {
    /**
     * Gson fills this from the JSON key with the same name; it stays null when the key is absent.
     */
    private List<ListApp> listApp;

    public List<ListApp> getListApp() {
        return listApp;
    }

    public static class ListApp {
        private String title;
        private String imageLink;
        private String packageName;
        private List<Description> description;

        public String getTitle() {
            return title;
        }

        public String getImageLink() {
            return imageLink;
        }

        public String getPackageName() {
            return packageName;
        }

        public List<Description> getDescription() {
            return description;
        }

        public static class Description {
            /**
             * Each description line is an object holding a content string, not a plain string.
             */
            private String content;

            public String getContent() {
                return content;
            }
        }
    }
}
