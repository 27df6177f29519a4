/*
 * Pairs an agent company id with an agent name; both are Strings, null until their setters run.
 */
package com.lanvavio.app.mode.entity;

public class DlsChange {


	private String AgentCompanyId;
	private String AgentName;
	public String getAgentCompanyId() {
		return AgentCompanyId;
	}
	public void setAgentCompanyId(String agentCompanyId) {
		AgentCompanyId = agentCompanyId;
	}
	public String getAgentName() {
		return AgentName;
	}
	public void setAgentName(String agentName) {
		AgentName = agentName;
	}


}
