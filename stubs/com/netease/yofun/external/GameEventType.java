// MuMu SDK stand-in.
package com.netease.yofun.external;

public enum GameEventType {
    ROLE_CREATE_SUCCESS, LOGIN_SUCCESS, ROLE_UPGRADE
}
