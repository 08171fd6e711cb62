package model;

/**
 * A row of the DmAgnetInfo table: which device-management agent runs the sessions.
 */
public class AgentInfo {
    public int agentType;
}
