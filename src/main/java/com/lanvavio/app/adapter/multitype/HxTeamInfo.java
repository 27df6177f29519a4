package com.lanvavio.app.adapter.multitype;

/**
 * 团队分组展示信息
 * 
 */
public class HxTeamInfo {
}
