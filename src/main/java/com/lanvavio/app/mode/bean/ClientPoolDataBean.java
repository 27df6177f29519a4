/*
 * Fixes BaseBeanRequest's type parameter to a list of ClientPoolData and adds no members.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.ClientPoolData;

import java.util.List;

public class ClientPoolDataBean extends BaseBeanRequest<List<ClientPoolData>> {
}
