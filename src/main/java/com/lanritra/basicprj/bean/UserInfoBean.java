/*
 * Logged-in user bean that also serves as the OUniUserInfo handed to the game. It carries a token,
 * a user name and an H5SpeedConfig that stays null until it is set.
 */
package com.lanritra.basicprj.bean;

import com.dranolix.gamesdk.model.params.OUniUserInfo;

/**
 * 登录用户：token、用户名和H5加速配置
 */
public class UserInfoBean implements OUniUserInfo {
    private String token;
    private String username;
    private H5SpeedConfig h5SpeedConfig;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    @Override
    public H5SpeedConfig getH5SpeedConfig() {
        return h5SpeedConfig;
    }

    public void setH5SpeedConfig(H5SpeedConfig h5SpeedConfig) {
        this.h5SpeedConfig = h5SpeedConfig;
    }

    /**
     * H5加速配置：status为1时显示加速浮标，速度在min和max之间
     */
    public static class H5SpeedConfig {
        /**
         * status, min and max have no setters; Gson fills them when a LoginResponse carrying this
         * config is parsed.
         */
        private int status;
        private double min;
        private double max;

        public int getStatus() {
            return status;
        }

        public double getMin() {
            return min;
        }

        public double getMax() {
            return max;
        }
    }
}
