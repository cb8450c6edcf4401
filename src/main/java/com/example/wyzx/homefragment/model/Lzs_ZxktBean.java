/*
 * Plain holder for the classroom-video reply. The outer object carries the status pair (code,
 * msg), and data holds one DataBean per video. It has no logic: a name-matching parser fills the
 * fields, and screens read them back through the getters, so each snake_case field name has to
 * stay equal to its key in the reply.
 */
package com.example.wyzx.homefragment.model;

/**
 * Reply of /api/decoration/classroomDecoration: code, msg and the classroom videos in data.
 */
public class Lzs_ZxktBean {

    private int code;
    private String msg;
    /**
     * Stays null when the reply has no data key, so callers check it before calling size().
     */
    private java.util.List<DataBean> data;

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

    public java.util.List<DataBean> getData() {
        return data;
    }

    public void setData(java.util.List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Every video field is held as text exactly as received, counts and duration included, so
         * any sum or sort must parse it first.
         */
        private String id;
        private String video_img;
        private String play_cont;
        private String comment_num;
        private String video_time;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getVideo_img() {
            return video_img;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public String getPlay_cont() {
            return play_cont;
        }

        public void setPlay_cont(String play_cont) {
            this.play_cont = play_cont;
        }

        public String getComment_num() {
            return comment_num;
        }

        public void setComment_num(String comment_num) {
            this.comment_num = comment_num;
        }

        public String getVideo_time() {
            return video_time;
        }

        public void setVideo_time(String video_time) {
            this.video_time = video_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
