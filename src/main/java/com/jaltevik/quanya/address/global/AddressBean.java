package com.jaltevik.quanya.address.global;

import java.util.List;

/**
 * Data of the address list response (AddressActivity lists addr_list). AddressEditActivity and
 * RewardOrderCommitActivity receive one AddrListBean through a JumpParameter.
 */
public class AddressBean {

    private List<AddrListBean> addr_list;

    public List<AddrListBean> getAddr_list() {
        return addr_list;
    }

    /**
     * One shipping address. is_default 1 marks the default address.
     */
    public static class AddrListBean {

        private int id;
        private int c_id;
        private String addname;
        private String mobile;
        private String addrs;
        private String address;
        private int is_default;

        public int getId() {
            return id;
        }

        public int getC_id() {
            return c_id;
        }

        public String getAddname() {
            return addname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAddrs() {
            return addrs;
        }

        public String getAddress() {
            return address;
        }

        public int getIs_default() {
            return is_default;
        }
    }
}
