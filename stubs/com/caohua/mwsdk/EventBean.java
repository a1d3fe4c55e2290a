/* Stand-in for the channel SDK's custom event, handed to CHPlatform.event. */
package com.caohua.mwsdk;

public class EventBean {
    private String eventId;
    private String eventName;
    private String eventDesc;
    private String stageId;
    private String stageName;
    private String eventTypeId;
    private String eventTypeName;
    private String eventStatus;
    private String forwardEventId;
    private String eventExt;

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventDesc(String eventDesc) {
        this.eventDesc = eventDesc;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public void setStageName(String stageName) {
        this.stageName = stageName;
    }

    public void setEventTypeId(String eventTypeId) {
        this.eventTypeId = eventTypeId;
    }

    public void setEventTypeName(String eventTypeName) {
        this.eventTypeName = eventTypeName;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public void setForwardEventId(String forwardEventId) {
        this.forwardEventId = forwardEventId;
    }

    public void setEventExt(String eventExt) {
        this.eventExt = eventExt;
    }

    public String getEventId() {
        return eventId;
    }
}
