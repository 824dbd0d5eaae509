// Stand-in for Jade's BlockAccessor: the looked-at block's data sent by the server.
package snownee.jade.api;

import java.util.Map;

public interface BlockAccessor {
    Map<String, Object> getServerData();
}
