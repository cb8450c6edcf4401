package com.example.wyzx.myfragment.model;

/**
 * One month of the wallet from /api/Wallet/list: the balance, the month's income and withdrawals,
 * and the records. A code above 0 means success.
 */
public class WalletDetails {

    private int code;
    private String msg;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * Amounts are kept as the server's text and shown unchanged.
         */
        private String user_money;
        private String earning_amount;
        private String transfer_amount;
        /**
         * Inside Data the name List means the record class below, so the collection is spelled out.
         */
        private java.util.List<List> list;

        public String getUser_money() {
            return user_money;
        }

        public void setUser_money(String user_money) {
            this.user_money = user_money;
        }

        public String getEarning_amount() {
            return earning_amount;
        }

        public void setEarning_amount(String earning_amount) {
            this.earning_amount = earning_amount;
        }

        public String getTransfer_amount() {
            return transfer_amount;
        }

        public void setTransfer_amount(String transfer_amount) {
            this.transfer_amount = transfer_amount;
        }

        public java.util.List<List> getList() {
            return list;
        }

        public void setList(java.util.List<List> list) {
            this.list = list;
        }

        /**
         * One wallet record. type and state are int codes (state 0 means a withdrawal in progress,
         * 1 done, any other failed); record is the amount as text.
         */
        public static class List {

            private int id;
            private int type;
            private String describe;
            private String create_time;
            private int state;
            private String remake;
            private String record;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getRemake() {
                return remake;
            }

            public void setRemake(String remake) {
                this.remake = remake;
            }

            public String getRecord() {
                return record;
            }

            public void setRecord(String record) {
                this.record = record;
            }
        }
    }
}
