/*
 * Model for the getGoodsList reply: a code and msg, one Shangjialist object, and a list of Data
 * groups, each with an int id, a name and its Good items. Each Good can carry Newgoodguige entries
 * and a Guige with two fixed string lists. All nested types are inner classes with getters and
 * setters only, so unset references stay null and unset ints stay 0. UrlServiceInterface returns
 * this type through a Retrofit Call in both its fixed-path and @Url forms.
 */
package com.example.wyzx.shoppingmallfragment.model;

import java.util.List;

public class GoodsList {
    private int code;
    private String msg;
    /**
     * Holds one Shangjialist object, not a collection; null until set.
     */
    private Shangjialist shangjialist;
    /**
     * An outer list of groups, with the goods one level down in each Data's good list, so counting
     * all items means summing good.size() across groups: groups of 3 and 2 items give 5.
     */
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

    public void setShangjialist(Shangjialist shangjialist) {
        this.shangjialist = shangjialist;
    }

    public Shangjialist getShangjialist() {
        return shangjialist;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public List<Data> getData() {
        return data;
    }

    public class Data {
        /**
         * An int here, while the ids inside Good and Shangjialist are strings, so comparing across
         * them needs a conversion: String.valueOf(3) matches "3".
         */
        private int id;
        private String name;
        private List<Good> good;

        public void setId(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setGood(List<Good> good) {
            this.good = good;
        }

        public List<Good> getGood() {
            return good;
        }

        /**
         * Most fields are strings, including price, stock and buy_count; xiao_num is the only int,
         * and the Shangjialist field of the same name is a String, so the two cannot be compared
         * directly.
         */
        public class Good {
            private String id;
            private String name;
            private String price;
            private String logo;
            private String stock;
            private String buy_count;
            /**
             * Stored as text, so any test of its value compares strings.
             */
            private String is_recommend;
            private String goods_type_id;
            private int xiao_num;
            /**
             * Uses the Newgoodguige class nested in Good, a different type from
             * Goods.Data.Newgoodguige; this one adds good_id.
             */
            private List<Newgoodguige> newgoodguige;
            private Guige guige;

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

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPrice() {
                return price;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getLogo() {
                return logo;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getStock() {
                return stock;
            }

            public void setBuy_count(String buy_count) {
                this.buy_count = buy_count;
            }

            public String getBuy_count() {
                return buy_count;
            }

            public void setIs_recommend(String is_recommend) {
                this.is_recommend = is_recommend;
            }

            public String getIs_recommend() {
                return is_recommend;
            }

            public void setGoods_type_id(String goods_type_id) {
                this.goods_type_id = goods_type_id;
            }

            public String getGoods_type_id() {
                return goods_type_id;
            }

            public void setXiao_num(int xiao_num) {
                this.xiao_num = xiao_num;
            }

            public int getXiao_num() {
                return xiao_num;
            }

            public void setNewgoodguige(List<Newgoodguige> newgoodguige) {
                this.newgoodguige = newgoodguige;
            }

            public List<Newgoodguige> getNewgoodguige() {
                return newgoodguige;
            }

            public void setGuige(Guige guige) {
                this.guige = guige;
            }

            public Guige getGuige() {
                return guige;
            }

            public class Newgoodguige {
                private String id;
                private String guige;
                private String kucun;
                private String jiage;
                /**
                 * The extra field this variant carries; it is a String, while Data.id in the
                 * enclosing group is an int.
                 */
                private String good_id;

                public void setId(String id) {
                    this.id = id;
                }

                public String getId() {
                    return id;
                }

                public void setGuige(String guige) {
                    this.guige = guige;
                }

                public String getGuige() {
                    return guige;
                }

                public void setKucun(String kucun) {
                    this.kucun = kucun;
                }

                public String getKucun() {
                    return kucun;
                }

                public void setJiage(String jiage) {
                    this.jiage = jiage;
                }

                public String getJiage() {
                    return jiage;
                }

                public void setGood_id(String good_id) {
                    this.good_id = good_id;
                }

                public String getGood_id() {
                    return good_id;
                }

            }

            /**
             * Only two fields, 灰色 and 白色, each a list of strings; a value stored under any other
             * name has no field here, and adding one means a new field plus its getter and setter.
             */
            public class Guige {
                private List<String> 灰色;
                private List<String> 白色;

                public void set灰色(List<String> name) {
                    this.灰色 = name;
                }

                /**
                 * Returns the stored list itself or null, without copying it.
                 */
                public List<String> get灰色() {
                    return 灰色;
                }

                public void set白色(List<String> name) {
                    this.白色 = name;
                }

                public List<String> get白色() {
                    return 白色;
                }

            }

        }

    }

    /**
     * A flat record of strings plus one int; uptosend, shangjia_fen and concern_num are text and
     * need parsing before any arithmetic: Integer.parseInt("7") gives 7.
     */
    public class Shangjialist {
        private String id;
        private String shangjianame;
        private String logo;
        private String xiao_num;
        private String shangjia_fen;
        private String type_id;
        private String uptosend;
        private String concern_num;
        /**
         * The only int in this class, so it reads 0 when absent, the same as an explicit 0.
         */
        private int is_concern;

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setShangjianame(String shangjianame) {
            this.shangjianame = shangjianame;
        }

        public String getShangjianame() {
            return shangjianame;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLogo() {
            return logo;
        }

        public void setXiao_num(String xiao_num) {
            this.xiao_num = xiao_num;
        }

        public String getXiao_num() {
            return xiao_num;
        }

        public void setShangjia_fen(String shangjia_fen) {
            this.shangjia_fen = shangjia_fen;
        }

        public String getShangjia_fen() {
            return shangjia_fen;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getType_id() {
            return type_id;
        }

        public void setUptosend(String uptosend) {
            this.uptosend = uptosend;
        }

        public String getUptosend() {
            return uptosend;
        }

        public void setConcern_num(String concern_num) {
            this.concern_num = concern_num;
        }

        public String getConcern_num() {
            return concern_num;
        }

        public void setIs_concern(int is_concern) {
            this.is_concern = is_concern;
        }

        public int getIs_concern() {
            return is_concern;
        }

    }

}
