package com.fentevio.carpenter.http;

/**
 * A head (SIGNATURE) and a body (MSG), the two parts of every message.
 */
public class Packet<H, B> {
    protected H SIGNATURE;
    protected B MSG;

    public Packet() {
    }

    public Packet(H head, B body) {
        this.SIGNATURE = head;
        this.MSG = body;
    }
}
