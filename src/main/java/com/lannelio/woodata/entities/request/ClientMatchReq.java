package com.lannelio.woodata.entities.request;

/**
 * Asks the server for a random call partner; type names the kind of match ("1", "2").
 */
public class ClientMatchReq {
    public String type;

    public ClientMatchReq(String type) {
        this.type = type;
    }
}
