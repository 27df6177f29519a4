/*
 * Binds the BaseBeanRequest payload to a single TeamApartmentData object rather than a list.
 */
package com.lanvavio.app.mode.bean;

import com.lanvavio.app.mode.base.BaseBeanRequest;
import com.lanvavio.app.mode.entity.TeamApartmentData;

public class TeamApartmentBean extends BaseBeanRequest<TeamApartmentData> {
}
