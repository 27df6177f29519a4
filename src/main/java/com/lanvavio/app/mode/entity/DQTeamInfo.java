/*
 * Pairs a team organisation id with a category id and one agent's id and name, all Strings with
 * plain accessors. Nothing links the ids together, so keeping them consistent rests with whoever
 * fills the object.
 */
package com.lanvavio.app.mode.entity;

/**
 @类描述：点泉小蜜签约中心的团队实体类
 */
public class DQTeamInfo {
	
	private String TeamOrgID;
	public String getTeamOrgID() {
		return TeamOrgID;
	}
	public void setTeamOrgID(String teamOrgId) {
		TeamOrgID = teamOrgId;
	}
	private String FID;//分类	
	public String getFID() {
		return FID;
	}
	public void setFID(String fid) {
		FID = fid;
	}
	private String AgentID;
	public String getAgentID() {
		return AgentID;
	}
	public void setAgentID(String agentId) {
		AgentID = agentId;
	}
	
	private String AgentName;
	public String getAgentName() {
		return AgentName;
	}
	public void setAgentName(String agentName) {
		AgentName = agentName;
	}	
}
