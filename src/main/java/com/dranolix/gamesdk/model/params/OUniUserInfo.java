/*
 * View of the logged-in user that is handed to the game and exposes its H5 speed config.
 */
package com.dranolix.gamesdk.model.params;

import com.lanritra.basicprj.bean.UserInfoBean;

/**
 * 登录后交给游戏的用户信息，由UserInfoBean实现
 */
public interface OUniUserInfo {
    UserInfoBean.H5SpeedConfig getH5SpeedConfig();
}
