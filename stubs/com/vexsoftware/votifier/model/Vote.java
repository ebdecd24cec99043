// Stand-in for Votifier's vote
package com.vexsoftware.votifier.model;

public class Vote {
    private final String username, serviceName, address;
    /**
     * Votifier takes this from the received vote, not the clock.
     */
    private final String timeStamp = System.currentTimeMillis() / 1000 + "";

    public Vote(String username, String serviceName, String address) {
        this.username = username;
        this.serviceName = serviceName;
        this.address = address;
    }

    public String getUsername() { return username; }
    public String getServiceName() { return serviceName; }
    public String getAddress() { return address; }
    public String getTimeStamp() { return timeStamp; }
}
