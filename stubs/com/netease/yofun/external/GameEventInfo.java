// MuMu SDK stand-in.
package com.netease.yofun.external;

import java.util.LinkedHashMap;
import java.util.Map;

public class GameEventInfo {
    private final Map<String, Object> values = new LinkedHashMap<>();

    @Override
    public String toString() {
        return "GameEventInfo" + this.values;
    }

    public static class GameEventInfoBuilder {
        private final GameEventInfo info = new GameEventInfo();

        public GameEventInfoBuilder eventType(GameEventType eventType) {
            return put("eventType", eventType);
        }

        public GameEventInfoBuilder roleId(String roleId) {
            return put("roleId", roleId);
        }

        public GameEventInfoBuilder roleName(String roleName) {
            return put("roleName", roleName);
        }

        public GameEventInfoBuilder roleLevel(int roleLevel) {
            return put("roleLevel", roleLevel);
        }

        public GameEventInfoBuilder serverId(String serverId) {
            return put("serverId", serverId);
        }

        public GameEventInfoBuilder serverName(String serverName) {
            return put("serverName", serverName);
        }

        public GameEventInfoBuilder partyName(String partyName) {
            return put("partyName", partyName);
        }

        private GameEventInfoBuilder put(String name, Object value) {
            this.info.values.put(name, value);
            return this;
        }

        public GameEventInfo build() {
            return this.info;
        }
    }
}
