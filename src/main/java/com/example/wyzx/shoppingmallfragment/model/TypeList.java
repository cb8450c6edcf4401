/*
 * Plain holder for the typelist answer: code and msg, plus data, a list of second-level Data
 * entries, each with its name and a list of third-level Type items that have an id, name and logo.
 * Data overrides equals and hashCode on name alone, so lists and hash collections treat entries
 * with the same name as one.
 */
package com.example.wyzx.shoppingmallfragment.model;

import java.util.List;

/**
 * Second- and third-level goods types (typelist).
 */
public class TypeList {
    private int code;
    private String msg;
    private List<Data> data;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    /**
     * A second-level type with the third-level types under it.
     */
    public static class Data {
        private String name;
        /**
         * Not part of equality: two Data with the same name but different type lists are still
         * equal.
         */
        private List<Type> type;

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setType(List<Type> type) {
            this.type = type;
        }

        public List<Type> getType() {
            return type;
        }

        /**
         * Two entries are equal when their names are, so indexOf finds an entry by its name.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Data)) return false;
            // Two null names are equal to each other, but a null name never equals a non-null one;
            // for example, null compared with "Tiles" gives false.
            return name == null ? ((Data) o).name == null : name.equals(((Data) o).name);
        }

        @Override
        public int hashCode() {
            // Hashes on name only, matching equals, so equal entries hash alike; a null name
            // hashes to 0.
            return name == null ? 0 : name.hashCode();
        }

        /**
         * A third-level type.
         */
        public static class Type {
            private String id;
            private String name;
            private String logo;

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getLogo() {
                return logo;
            }
        }
    }
}
