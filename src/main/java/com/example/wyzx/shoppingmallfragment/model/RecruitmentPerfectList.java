/*
 * Plain holder for the stored profile answer: code and msg, plus data, a single Data object rather
 * than a list. Data keeps nine String fields, from shangjianame, logo and notice through to the
 * phone fields, and each setter stores its value and each getter returns it unchanged. A screen
 * that fills a form from this must itself deal with a null data or null fields.
 */
package com.example.wyzx.shoppingmallfragment.model;

/**
 * The shop profile last sent (RecruitmentPerfectList).
 */
public class RecruitmentPerfectList {
    private int code;
    private String msg;
    /**
     * Unlike the list answers, this is one object; if it is never set it stays null, and getData()
     * returns null.
     */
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

    public Data getData() {
        return data;
    }

    public static class Data {
        private String shangjianame;
        private String logo;
        private String notice;
        /**
         * address and detail are two separate strings, and nothing here joins them.
         */
        private String address;
        private String detail;
        private String lianxiname;
        private String lianxiphone;
        /**
         * kefuphone and service_phone are also kept apart, with no fallback from one to the other
         * when either is empty.
         */
        private String kefuphone;
        private String service_phone;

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

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public String getNotice() {
            return notice;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAddress() {
            return address;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getDetail() {
            return detail;
        }

        public void setLianxiname(String lianxiname) {
            this.lianxiname = lianxiname;
        }

        public String getLianxiname() {
            return lianxiname;
        }

        public void setLianxiphone(String lianxiphone) {
            this.lianxiphone = lianxiphone;
        }

        public String getLianxiphone() {
            return lianxiphone;
        }

        public void setKefuphone(String kefuphone) {
            this.kefuphone = kefuphone;
        }

        public String getKefuphone() {
            return kefuphone;
        }

        public void setService_phone(String service_phone) {
            this.service_phone = service_phone;
        }

        public String getService_phone() {
            return service_phone;
        }
    }
}
