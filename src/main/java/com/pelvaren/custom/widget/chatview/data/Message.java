/*
 * Holds one chat message as public mutable fields with matching getters and setters, read by
 * ChatView when it binds a row and by MessageFilter when it matches content. The only getter with
 * logic is getPosition, which reports LEFT when no position is set. Three nested enums describe
 * type, send status and side. Each enum has a helper returning a fresh array of all its constants,
 * and MessagePosition also converts to and from an int code.
 */
package com.pelvaren.custom.widget.chatview.data;

import android.net.Uri;

/**
 * Message does not override equals, so list lookups such as ChatView.updateMessage and
 * removeMessage match only the very same instance, not an equal-looking copy.
 */
public class Message {
    /** 消息类型 */
    public MessageType type;
    /** 消息状态 */
    public MessageStatus status;
    /** 消息时间 */
    public String time;
    /** 消息状态文字 */
    public String statusText;
    /** 消息位置(在左或在右) */
    public MessagePosition position;
    /** 用户名称 */
    public String userName;
    /** 消息内容 */
    public String content;
    /** 图片资源 */
    public Uri imageUri;
    /** 左边头像资源id */
    public int leftAvatarRes;
    /** 左边头像Url */
    public String leftAvatarUrl;
    /** 右边头像资源id */
    public int rightAvatarRes;
    /** 右边头像Url */
    public String rightAvatarUrl;
    /** 消息时间戳 */
    public long timestamp;
    /** 消息图标 */
    public int messageIconRes;

    /**
     * ChatView treats a resource id of 0 or less as no drawable and falls back to showing the user
     * name.
     */
    public int getRightAvatarRes() {

        return rightAvatarRes;
    }

    /**
     * ChatView prefers a non-empty URL here over the resource id, so setting both shows the URL
     * image.
     */
    public String getRightAvatarUrl() {
        return rightAvatarUrl;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getMessageIconRes() {
        return messageIconRes;
    }

    public int getLeftAvatarRes() {
        return leftAvatarRes;
    }

    public String getLeftAvatarUrl() {
        return leftAvatarUrl;
    }

    /**
     * Bound into the bubble text view by ChatView and matched case-insensitively by MessageFilter.
     */
    public String getContent() {
        return content;
    }

    public MessagePosition getPosition() {
        // An unset position counts as LEFT, so ChatView picks the left binder and left colors for
        // a message that never had setPosition called.
        return position == null ? MessagePosition.LEFT : position;
    }

    /**
     * May be null; ChatView colors the status text the same way for null as for NONE.
     */
    public MessageStatus getStatus() {
        return status;
    }

    public MessageType getType() {
        return type;
    }

    public String getStatusText() {
        return statusText;
    }

    /**
     * Display string shown as-is in the time label; it is independent of the numeric timestamp
     * field.
     */
    public String getTime() {
        return time;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    /**
     * Shown in the name badge only when the message's side has neither an avatar URL nor a
     * positive avatar resource.
     */
    public String getUserName() {
        return userName;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Each constant pairs a side with a media kind; ChatView reads only the two Audio constants,
     * to show the message icon.
     */
    public enum MessageType {
        /**
         * 消息类型定义
         */
        LeftSimpleMessage,
        RightSimpleImage,
        LeftSingleImage,
        RightSingleImage,
        LeftMultipleImages,
        RightMultipleImages,
        LeftVideo,
        RightVideo,
        LeftAudio,
        RightAudio;

        /**
         * Returns a new array on every call listing all ten constants in declaration order, so
         * callers may modify it freely.
         */
        public static MessageType[] allTypes() {
            return new MessageType[]{
                    LeftSimpleMessage,
                    RightSimpleImage,
                    LeftSingleImage,
                    RightSingleImage,
                    LeftMultipleImages,
                    RightMultipleImages,
                    LeftVideo,
                    RightVideo,
                    LeftAudio,
                    RightAudio,
            };
        }

    }

    /**
     * ChatView colors the status text from this: SEND_SUCCESS and SEND_FAIL get their own colors,
     * while NONE falls back to the time text color.
     */
    public enum MessageStatus {

        /** 无状态 */
        NONE,
        /** 消息发送成功 */
        SEND_SUCCESS,
        /** 消息发送失败 */
        SEND_FAIL;

        /**
         * New array of the three constants in declaration order on every call.
         */
        public static MessageStatus[] allStatuses() {
            return new MessageStatus[]{
                    NONE,
                    SEND_SUCCESS,
                    SEND_FAIL,
            };
        }
    }

    /**
     * Side of the chat a message is drawn on, with an int code for each side (LEFT 1, RIGHT 2).
     */
    public enum MessagePosition {
        LEFT(1),
        RIGHT(2),;
        public final int value;

        private MessagePosition(int value) {
            this.value = value;
        }

        /**
         * Only 2 maps to RIGHT; any other code, including 1, 0, negative values or an unknown 3,
         * yields LEFT.
         */
        public static MessagePosition getPosition(int value) {
            MessagePosition position = LEFT;
            switch (value) {
                case 2:
                    position = RIGHT;
                    break;
                default:
                    break;
            }
            return position;
        }

        public static MessagePosition[] allPositions() {
            return new MessagePosition[]{
                    LEFT,
                    RIGHT,
            };
        }

    }

    public void setRightAvatarRes(int rightAvatarRes) {
        this.rightAvatarRes = rightAvatarRes;
    }

    public void setRightAvatarUrl(String rightAvatarUrl) {
        this.rightAvatarUrl = rightAvatarUrl;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setMessageIconRes(int messageIconRes) {
        this.messageIconRes = messageIconRes;
    }

    public void setLeftAvatarRes(int leftAvatarRes) {
        this.leftAvatarRes = leftAvatarRes;
    }

    public void setLeftAvatarUrl(String leftAvatarUrl) {
        this.leftAvatarUrl = leftAvatarUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Passing null is allowed and makes getPosition report LEFT again.
     */
    public void setPosition(MessagePosition position) {
        this.position = position;
    }

    public void setStatus(MessageStatus status) {
        this.status = status;
    }

    public void setType(MessageType type) {
        this.type = type;
    }

    public void setStatusText(String statusText) {
        this.statusText = statusText;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
