package com.fentevio.carpenter.request;

/**
 * A room of the renovation-state answer: its number and state.
 */
public class ZxqkResponse1 {
    private String roomNo;
    private String content;

    public String getRoomNo() {
        return roomNo;
    }

    public void setRoomNo(String roomNo) {
        this.roomNo = roomNo;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
