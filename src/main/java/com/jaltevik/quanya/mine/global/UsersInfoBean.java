/*
 * Holds a user payload: a nested UserInfoBean of profile fields, a nested CashBean of account
 * figures, and the hongbao, mine and token values at the top level. Every member is a plain getter
 * or setter with no validation. Each of the three classes has a toString that leaves some fields
 * out, so its output is not a full dump of the object.
 */
package com.jaltevik.quanya.mine.global;

public class UsersInfoBean {


    /**
     * Null until setUserInfo is called, so getUserInfo can return null.
     */
    private UserInfoBean userInfo;
    private CashBean cash;
    /**
     * Left out of toString below.
     */
    private String hongbao;
    /**
     * Reads 0 until set.
     */
    private int mine;
    /**
     * Starts as "" rather than null, so getToken returns "" until a setter call changes it.
     */
    private String token = "";


    public String getHongbao() {
        return hongbao;
    }

    public void setHongbao(String hongbao) {
        this.hongbao = hongbao;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public CashBean getCash() {
        return cash;
    }

    public void setCash(CashBean cash) {
        this.cash = cash;
    }

    public int getMine() {
        return mine;
    }

    public void setMine(int mine) {
        this.mine = mine;
    }

    @Override
    public String toString() {
        // Relies on the nested toString methods and prints "null" for a nested bean never set.
        return "UsersInfoBean{" +
                "userInfo=" + userInfo +
                ", cash=" + cash +
                ", mine=" + mine +
                ", token='" + token + '\'' +
                '}';
    }


    /**
     * Profile fields; the String fields read null and the int fields read 0 until set.
     */
    public static class UserInfoBean {

        private String nickname;
        private String avatar;
        private String openid;
        private String level;
        /**
         * Held as a String, while is_off, is_follow, is_qq, is_microblog and is_wechat are ints.
         */
        private String is_player;
        private String mobile;
        private String gender;
        private String bio;
        private String popularity;
        private String ub_id;
        private int is_off;
        private int follow_number;
        private int fans_number;
        private int is_follow;
        private String label_name;
        private int is_qq;
        private int is_microblog;
        private int is_wechat;
        private int laxin_number;
        private String  share_url;
        private int source_status;

        public int getLaxin_number() {
            return laxin_number;
        }

        public void setLaxin_number(int laxin_number) {
            this.laxin_number = laxin_number;
        }

        public int getIs_wechat() {
            return is_wechat;
        }

        public void setIs_wechat(int is_wechat) {
            this.is_wechat = is_wechat;
        }

        public int getIs_microblog() {
            return is_microblog;
        }

        public void setIs_microblog(int is_microblog) {
            this.is_microblog = is_microblog;
        }

        public int getIs_qq() {
            return is_qq;
        }

        public void setIs_qq(int is_qq) {
            this.is_qq = is_qq;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getOpenid() {
            return openid;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getIs_player() {
            return is_player;
        }

        public void setIs_player(String is_player) {
            this.is_player = is_player;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getBio() {
            return bio;
        }

        public void setBio(String bio) {
            this.bio = bio;
        }

        public String getPopularity() {
            return popularity;
        }

        public void setPopularity(String popularity) {
            this.popularity = popularity;
        }

        public String getUb_id() {
            return ub_id;
        }

        public void setUb_id(String ub_id) {
            this.ub_id = ub_id;
        }

        public int getIs_off() {
            return is_off;
        }

        public void setIs_off(int is_off) {
            this.is_off = is_off;
        }

        public int getFollow_number() {
            return follow_number;
        }

        public void setFollow_number(int follow_number) {
            this.follow_number = follow_number;
        }

        public int getFans_number() {
            return fans_number;
        }

        public void setFans_number(int fans_number) {
            this.fans_number = fans_number;
        }

        public int getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(int is_follow) {
            this.is_follow = is_follow;
        }

        public String getLabel_name() {
            return label_name;
        }

        public void setLabel_name(String label_name) {
            this.label_name = label_name;
        }

        @Override
        public String toString() {
            // Covers the fields from nickname through label_name only; is_qq, is_microblog,
            // is_wechat, laxin_number, share_url and source_status are left out.
            return "UserInfoBean{" +
                    "nickname='" + nickname + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", openid='" + openid + '\'' +
                    ", level='" + level + '\'' +
                    ", is_player='" + is_player + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", gender='" + gender + '\'' +
                    ", bio='" + bio + '\'' +
                    ", popularity='" + popularity + '\'' +
                    ", ub_id='" + ub_id + '\'' +
                    ", is_off=" + is_off +
                    ", follow_number=" + follow_number +
                    ", fans_number=" + fans_number +
                    ", is_follow=" + is_follow +
                    ", label_name='" + label_name + '\'' +
                    '}';
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public int getSource_status() {
            return source_status;
        }

        public void setSource_status(int source_status) {
            this.source_status = source_status;
        }
    }

    /**
     * Account figures, mixing String, float and int types.
     */
    public static class CashBean {

        private String bank_account;
        /**
         * Kept as a String while unclaimed and reward are floats, so arithmetic on money needs a
         * parse first.
         */
        private String money;
        private float unclaimed;
        private float reward;
        /**
         * Reads 0 until set, and is the only CashBean field left out of its toString.
         */
        private int is_bank;

        public int getIs_bank() {
            return is_bank;
        }

        public void setIs_bank(int is_bank) {
            this.is_bank = is_bank;
        }

        public String getBank_account() {
            return bank_account;
        }

        public void setBank_account(String bank_account) {
            this.bank_account = bank_account;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public float getUnclaimed() {
            return unclaimed;
        }

        public void setUnclaimed(float unclaimed) {
            this.unclaimed = unclaimed;
        }

        public float getReward() {
            return reward;
        }

        public void setReward(float reward) {
            this.reward = reward;
        }

        @Override
        public String toString() {
            return "CashBean{" +
                    "bank_account='" + bank_account + '\'' +
                    ", money=" + money +
                    ", unclaimed=" + unclaimed +
                    ", reward=" + reward +
                    '}';
        }
    }
}
