/*
 * Data holder with a code, a msg and a Data block that carries one Detail, two spec lists, a
 * Guige, recommended entries and a list of image URLs. Every nested class is a plain getter/setter
 * holder with no logic or defaults, so any field left unset stays null, or 0 for the int fields,
 * and callers must check before use. The nested classes are inner, not static, so building one by
 * hand needs an enclosing instance, for example goods.new Data() and then data.new Detail().
 */
package com.example.wyzx.shoppingmallfragment.model;

import java.util.List;

public class Goods {
    /**
     * A plain int, so it reads 0 when never set, and an unset code cannot be told apart from an
     * explicit 0.
     */
    private int code;
    private String msg;
    private Data data;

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

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Returns the stored Data as is, possibly null, so a chain such as
     * getData().getDetail().getPrice() throws NullPointerException when any link is unset.
     */
    public Data getData() {
        return data;
    }

    /**
     * Each setter here stores the list it is given by reference, so the caller's list is shared
     * and later changes to it show up through the matching getter.
     */
    public class Data {
        private List<Goodguige> goodguige;
        private Detail detail;
        /**
         * A single Guige object, unlike the list fields around it.
         */
        private Guige guige;
        /**
         * Both spec lists can be filled at once; nothing in this class links an entry in one list
         * to an entry in the other.
         */
        private List<Newgoodguige> newgoodguige;
        private List<Tuijianlist> tuijianlist;
        private List<Lunimg> lunimg;

        public void setDetail(Detail detail) {
            this.detail = detail;
        }

        public Detail getDetail() {
            return detail;
        }

        public void setLunimg(List<Lunimg> lunimg) {
            this.lunimg = lunimg;
        }

        public List<Lunimg> getLunimg() {
            return lunimg;
        }

        public void setGoodguige(List<Goodguige> goodguige) {
            this.goodguige = goodguige;
        }

        public List<Goodguige> getGoodguige() {
            return goodguige;
        }

        public void setTuijianlist(List<Tuijianlist> tuijianlist) {
            this.tuijianlist = tuijianlist;
        }

        public List<Tuijianlist> getTuijianlist() {
            return tuijianlist;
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

        /**
         * Every value here is a String except onsale, so prices and counts must be parsed before
         * arithmetic: for price "19.90", Double.parseDouble gives 19.9, while Integer.parseInt on
         * the same text throws NumberFormatException.
         */
        public class Detail {
            private String id;
            private String shangjia_id;
            private String name;
            private String brief;
            /**
             * Kept as text, so formatting such as the trailing zero in "19.90" survives until the
             * value is parsed.
             */
            private String price;
            private String mktprice;
            private String logo;
            private String minjiage;
            private String maxjiage;
            private String stock;
            private String weight;
            private String unit;
            private String comments_count;
            private String buy_count;
            private String dizhi;
            private String baozhi;
            private String fuwu;
            private String intro;
            /**
             * The only int in Detail; it stays 0 when unset, so a missing value and an explicit 0
             * look the same.
             */
            private int onsale;

            public void setId(String id) {
                this.id = id;
            }

            public String getId() {
                return id;
            }

            public void setShangjia_id(String shangjia_id) {
                this.shangjia_id = shangjia_id;
            }

            public String getShangjia_id() {
                return shangjia_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getName() {
                return name;
            }

            public void setBrief(String brief) {
                this.brief = brief;
            }

            public String getBrief() {
                return brief;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPrice() {
                return price;
            }

            public void setMktprice(String mktprice) {
                this.mktprice = mktprice;
            }

            public String getMktprice() {
                return mktprice;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getLogo() {
                return logo;
            }

            public void setMinjiage(String minjiage) {
                this.minjiage = minjiage;
            }

            public String getMinjiage() {
                return minjiage;
            }

            public void setMaxjiage(String maxjiage) {
                this.maxjiage = maxjiage;
            }

            public String getMaxjiage() {
                return maxjiage;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getStock() {
                return stock;
            }

            public void setWeight(String weight) {
                this.weight = weight;
            }

            public String getWeight() {
                return weight;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getUnit() {
                return unit;
            }

            public void setComments_count(String comments_count) {
                this.comments_count = comments_count;
            }

            public String getComments_count() {
                return comments_count;
            }

            public void setBuy_count(String buy_count) {
                this.buy_count = buy_count;
            }

            public String getBuy_count() {
                return buy_count;
            }

            public void setDizhi(String dizhi) {
                this.dizhi = dizhi;
            }

            public String getDizhi() {
                return dizhi;
            }

            public void setBaozhi(String baozhi) {
                this.baozhi = baozhi;
            }

            public String getBaozhi() {
                return baozhi;
            }

            public void setFuwu(String fuwu) {
                this.fuwu = fuwu;
            }

            public String getFuwu() {
                return fuwu;
            }

            public void setIntro(String intro) {
                this.intro = intro;
            }

            public String getIntro() {
                return intro;
            }

            public void setOnsale(int onsale) {
                this.onsale = onsale;
            }

            public int getOnsale() {
                return onsale;
            }

        }

        /**
         * Four String fields; jiage and kucun are text and need parsing before use as numbers.
         */
        public class Newgoodguige {
            private String id;
            private String guige;
            private String jiage;
            private String kucun;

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

            public void setJiage(String jiage) {
                this.jiage = jiage;
            }

            public String getJiage() {
                return jiage;
            }

            public void setKucun(String kucun) {
                this.kucun = kucun;
            }

            public String getKucun() {
                return kucun;
            }

        }

        /**
         * A separate type from Newgoodguige despite the identical fields, so a list of one cannot
         * hold the other, and converting means copying field by field.
         */
        public class Goodguige {
            private String id;
            private String guige;
            private String jiage;
            private String kucun;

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

            public void setJiage(String jiage) {
                this.jiage = jiage;
            }

            public String getJiage() {
                return jiage;
            }

            public void setKucun(String kucun) {
                this.kucun = kucun;
            }

            public String getKucun() {
                return kucun;
            }

        }

        /**
         * Each entry carries only id, name, logo and price, all strings, with no stock or spec
         * data.
         */
        public class Tuijianlist {
            private String id;
            private String name;
            private String logo;
            private String price;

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

            public void setPrice(String price) {
                this.price = price;
            }

            public String getPrice() {
                return price;
            }

        }

        /**
         * Holds one list under the field 规格; that field is the only slot this class has, so values
         * under any other name have nowhere to go.
         */
        public class Guige {
            private List<String> 规格;
            public void set规格(List<String> name) {
                this.规格 = name;
            }
            /**
             * Returns the stored list itself, so adding to it changes this object's state.
             */
            public List<String> get规格() {
                return 规格;
            }
        }

        /**
         * Wraps a single url string, so n images means a list of n Lunimg objects, kept in list
         * order.
         */
        public class Lunimg {
            private String url;

            public void setUrl(String url) {
                this.url = url;
            }

            public String getUrl() {
                return url;
            }

        }

    }
}
