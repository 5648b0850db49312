package com.renvitro.ime.data.persistent.proto;

import com.google.protobuf.GeneratedMessageLite;

public final class Selfie extends
        GeneratedMessageLite<Selfie,
                Selfie.Builder> implements
        SelfieOrBuilder {
    private Selfie() {
        id_ = "";
        phone_ = "";
        nickname_ = "";
        avatar_ = "";
        location_ = "";
        premium_ = "";
        userCode_ = "";
        channelCode_ = "";
        email_ = "";
        calleeRingtone_ = "";
        right_ = emptyProtobufList();
    }
    public static final int ID_FIELD_NUMBER = 1;
    private java.lang.String id_;
    /**
     * <code>string id = 1;</code>
     * @return The id.
     */
    @java.lang.Override
    public java.lang.String getId() {
        return id_;
    }
    /**
     * <code>string id = 1;</code>
     * @return The bytes for id.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getIdBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }
    /**
     * <code>string id = 1;</code>
     * @param value The id to set.
     */
    @SuppressWarnings("unused")
    private void setId(
            java.lang.String value) {
        value.getClass();

        id_ = value;
    }
    /**
     * <code>string id = 1;</code>
     */
    @SuppressWarnings("unused")
    private void clearId() {

        id_ = getDefaultInstance().getId();
    }
    /**
     * <code>string id = 1;</code>
     * @param value The bytes for id to set.
     */
    @SuppressWarnings("unused")
    private void setIdBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        id_ = value.toStringUtf8();

    }

    public static final int PHONE_FIELD_NUMBER = 2;
    private java.lang.String phone_;
    /**
     * <code>string phone = 2;</code>
     * @return The phone.
     */
    @java.lang.Override
    public java.lang.String getPhone() {
        return phone_;
    }
    /**
     * <code>string phone = 2;</code>
     * @return The bytes for phone.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getPhoneBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(phone_);
    }
    /**
     * <code>string phone = 2;</code>
     * @param value The phone to set.
     */
    @SuppressWarnings("unused")
    private void setPhone(
            java.lang.String value) {
        value.getClass();

        phone_ = value;
    }
    /**
     * <code>string phone = 2;</code>
     */
    @SuppressWarnings("unused")
    private void clearPhone() {

        phone_ = getDefaultInstance().getPhone();
    }
    /**
     * <code>string phone = 2;</code>
     * @param value The bytes for phone to set.
     */
    @SuppressWarnings("unused")
    private void setPhoneBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        phone_ = value.toStringUtf8();

    }

    public static final int NICKNAME_FIELD_NUMBER = 3;
    private java.lang.String nickname_;
    /**
     * <code>string nickname = 3;</code>
     * @return The nickname.
     */
    @java.lang.Override
    public java.lang.String getNickname() {
        return nickname_;
    }
    /**
     * <code>string nickname = 3;</code>
     * @return The bytes for nickname.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getNicknameBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(nickname_);
    }
    /**
     * <code>string nickname = 3;</code>
     * @param value The nickname to set.
     */
    @SuppressWarnings("unused")
    private void setNickname(
            java.lang.String value) {
        value.getClass();

        nickname_ = value;
    }
    /**
     * <code>string nickname = 3;</code>
     */
    @SuppressWarnings("unused")
    private void clearNickname() {

        nickname_ = getDefaultInstance().getNickname();
    }
    /**
     * <code>string nickname = 3;</code>
     * @param value The bytes for nickname to set.
     */
    @SuppressWarnings("unused")
    private void setNicknameBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        nickname_ = value.toStringUtf8();

    }

    public static final int GENDER_FIELD_NUMBER = 4;
    private int gender_;
    /**
     * <code>int32 gender = 4;</code>
     * @return The gender.
     */
    @java.lang.Override
    public int getGender() {
        return gender_;
    }
    /**
     * <code>int32 gender = 4;</code>
     * @param value The gender to set.
     */
    @SuppressWarnings("unused")
    private void setGender(int value) {

        gender_ = value;
    }
    /**
     * <code>int32 gender = 4;</code>
     */
    @SuppressWarnings("unused")
    private void clearGender() {

        gender_ = 0;
    }

    public static final int AVATAR_FIELD_NUMBER = 5;
    private java.lang.String avatar_;
    /**
     * <code>string avatar = 5;</code>
     * @return The avatar.
     */
    @java.lang.Override
    public java.lang.String getAvatar() {
        return avatar_;
    }
    /**
     * <code>string avatar = 5;</code>
     * @return The bytes for avatar.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getAvatarBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(avatar_);
    }
    /**
     * <code>string avatar = 5;</code>
     * @param value The avatar to set.
     */
    @SuppressWarnings("unused")
    private void setAvatar(
            java.lang.String value) {
        value.getClass();

        avatar_ = value;
    }
    /**
     * <code>string avatar = 5;</code>
     */
    @SuppressWarnings("unused")
    private void clearAvatar() {

        avatar_ = getDefaultInstance().getAvatar();
    }
    /**
     * <code>string avatar = 5;</code>
     * @param value The bytes for avatar to set.
     */
    @SuppressWarnings("unused")
    private void setAvatarBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        avatar_ = value.toStringUtf8();

    }

    public static final int INDEXTYPE_FIELD_NUMBER = 6;
    private int indexType_;
    /**
     * <code>int32 indexType = 6;</code>
     * @return The indexType.
     */
    @java.lang.Override
    public int getIndexType() {
        return indexType_;
    }
    /**
     * <code>int32 indexType = 6;</code>
     * @param value The indexType to set.
     */
    @SuppressWarnings("unused")
    private void setIndexType(int value) {

        indexType_ = value;
    }
    /**
     * <code>int32 indexType = 6;</code>
     */
    @SuppressWarnings("unused")
    private void clearIndexType() {

        indexType_ = 0;
    }

    public static final int LOCATION_FIELD_NUMBER = 7;
    private java.lang.String location_;
    /**
     * <code>string location = 7;</code>
     * @return The location.
     */
    @java.lang.Override
    public java.lang.String getLocation() {
        return location_;
    }
    /**
     * <code>string location = 7;</code>
     * @return The bytes for location.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getLocationBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(location_);
    }
    /**
     * <code>string location = 7;</code>
     * @param value The location to set.
     */
    @SuppressWarnings("unused")
    private void setLocation(
            java.lang.String value) {
        value.getClass();

        location_ = value;
    }
    /**
     * <code>string location = 7;</code>
     */
    @SuppressWarnings("unused")
    private void clearLocation() {

        location_ = getDefaultInstance().getLocation();
    }
    /**
     * <code>string location = 7;</code>
     * @param value The bytes for location to set.
     */
    @SuppressWarnings("unused")
    private void setLocationBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        location_ = value.toStringUtf8();

    }

    public static final int BIRTHDAY_FIELD_NUMBER = 8;
    private long birthday_;
    /**
     * <code>int64 birthday = 8;</code>
     * @return The birthday.
     */
    @java.lang.Override
    public long getBirthday() {
        return birthday_;
    }
    /**
     * <code>int64 birthday = 8;</code>
     * @param value The birthday to set.
     */
    @SuppressWarnings("unused")
    private void setBirthday(long value) {

        birthday_ = value;
    }
    /**
     * <code>int64 birthday = 8;</code>
     */
    @SuppressWarnings("unused")
    private void clearBirthday() {

        birthday_ = 0L;
    }

    public static final int PREMIUM_FIELD_NUMBER = 9;
    private java.lang.String premium_;
    /**
     * <code>string premium = 9;</code>
     * @return The premium.
     */
    @java.lang.Override
    public java.lang.String getPremium() {
        return premium_;
    }
    /**
     * <code>string premium = 9;</code>
     * @return The bytes for premium.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getPremiumBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(premium_);
    }
    /**
     * <code>string premium = 9;</code>
     * @param value The premium to set.
     */
    @SuppressWarnings("unused")
    private void setPremium(
            java.lang.String value) {
        value.getClass();

        premium_ = value;
    }
    /**
     * <code>string premium = 9;</code>
     */
    @SuppressWarnings("unused")
    private void clearPremium() {

        premium_ = getDefaultInstance().getPremium();
    }
    /**
     * <code>string premium = 9;</code>
     * @param value The bytes for premium to set.
     */
    @SuppressWarnings("unused")
    private void setPremiumBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        premium_ = value.toStringUtf8();

    }

    public static final int PREMIUMEXPIRATION_FIELD_NUMBER = 10;
    private long premiumExpiration_;
    /**
     * <code>int64 premiumExpiration = 10;</code>
     * @return The premiumExpiration.
     */
    @java.lang.Override
    public long getPremiumExpiration() {
        return premiumExpiration_;
    }
    /**
     * <code>int64 premiumExpiration = 10;</code>
     * @param value The premiumExpiration to set.
     */
    @SuppressWarnings("unused")
    private void setPremiumExpiration(long value) {

        premiumExpiration_ = value;
    }
    /**
     * <code>int64 premiumExpiration = 10;</code>
     */
    @SuppressWarnings("unused")
    private void clearPremiumExpiration() {

        premiumExpiration_ = 0L;
    }

    public static final int USERCODE_FIELD_NUMBER = 11;
    private java.lang.String userCode_;
    /**
     * <code>string userCode = 11;</code>
     * @return The userCode.
     */
    @java.lang.Override
    public java.lang.String getUserCode() {
        return userCode_;
    }
    /**
     * <code>string userCode = 11;</code>
     * @return The bytes for userCode.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getUserCodeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(userCode_);
    }
    /**
     * <code>string userCode = 11;</code>
     * @param value The userCode to set.
     */
    @SuppressWarnings("unused")
    private void setUserCode(
            java.lang.String value) {
        value.getClass();

        userCode_ = value;
    }
    /**
     * <code>string userCode = 11;</code>
     */
    @SuppressWarnings("unused")
    private void clearUserCode() {

        userCode_ = getDefaultInstance().getUserCode();
    }
    /**
     * <code>string userCode = 11;</code>
     * @param value The bytes for userCode to set.
     */
    @SuppressWarnings("unused")
    private void setUserCodeBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        userCode_ = value.toStringUtf8();

    }

    public static final int CHANNELCODE_FIELD_NUMBER = 12;
    private java.lang.String channelCode_;
    /**
     * <code>string channelCode = 12;</code>
     * @return The channelCode.
     */
    @java.lang.Override
    public java.lang.String getChannelCode() {
        return channelCode_;
    }
    /**
     * <code>string channelCode = 12;</code>
     * @return The bytes for channelCode.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getChannelCodeBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(channelCode_);
    }
    /**
     * <code>string channelCode = 12;</code>
     * @param value The channelCode to set.
     */
    @SuppressWarnings("unused")
    private void setChannelCode(
            java.lang.String value) {
        value.getClass();

        channelCode_ = value;
    }
    /**
     * <code>string channelCode = 12;</code>
     */
    @SuppressWarnings("unused")
    private void clearChannelCode() {

        channelCode_ = getDefaultInstance().getChannelCode();
    }
    /**
     * <code>string channelCode = 12;</code>
     * @param value The bytes for channelCode to set.
     */
    @SuppressWarnings("unused")
    private void setChannelCodeBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        channelCode_ = value.toStringUtf8();

    }

    public static final int ISBOUNDCHANNEL_FIELD_NUMBER = 13;
    private boolean isBoundChannel_;
    /**
     * <code>bool isBoundChannel = 13;</code>
     * @return The isBoundChannel.
     */
    @java.lang.Override
    public boolean getIsBoundChannel() {
        return isBoundChannel_;
    }
    /**
     * <code>bool isBoundChannel = 13;</code>
     * @param value The isBoundChannel to set.
     */
    @SuppressWarnings("unused")
    private void setIsBoundChannel(boolean value) {

        isBoundChannel_ = value;
    }
    /**
     * <code>bool isBoundChannel = 13;</code>
     */
    @SuppressWarnings("unused")
    private void clearIsBoundChannel() {

        isBoundChannel_ = false;
    }

    public static final int ISCHANNELMANAGER_FIELD_NUMBER = 14;
    private boolean isChannelManager_;
    /**
     * <code>bool isChannelManager = 14;</code>
     * @return The isChannelManager.
     */
    @java.lang.Override
    public boolean getIsChannelManager() {
        return isChannelManager_;
    }
    /**
     * <code>bool isChannelManager = 14;</code>
     * @param value The isChannelManager to set.
     */
    @SuppressWarnings("unused")
    private void setIsChannelManager(boolean value) {

        isChannelManager_ = value;
    }
    /**
     * <code>bool isChannelManager = 14;</code>
     */
    @SuppressWarnings("unused")
    private void clearIsChannelManager() {

        isChannelManager_ = false;
    }

    public static final int VISIBLETYPE_FIELD_NUMBER = 15;
    private int visibleType_;
    /**
     * <code>int32 visibleType = 15;</code>
     * @return The visibleType.
     */
    @java.lang.Override
    public int getVisibleType() {
        return visibleType_;
    }
    /**
     * <code>int32 visibleType = 15;</code>
     * @param value The visibleType to set.
     */
    @SuppressWarnings("unused")
    private void setVisibleType(int value) {

        visibleType_ = value;
    }
    /**
     * <code>int32 visibleType = 15;</code>
     */
    @SuppressWarnings("unused")
    private void clearVisibleType() {

        visibleType_ = 0;
    }

    public static final int HASPWD_FIELD_NUMBER = 16;
    private boolean hasPwd_;
    /**
     * <code>bool hasPwd = 16;</code>
     * @return The hasPwd.
     */
    @java.lang.Override
    public boolean getHasPwd() {
        return hasPwd_;
    }
    /**
     * <code>bool hasPwd = 16;</code>
     * @param value The hasPwd to set.
     */
    @SuppressWarnings("unused")
    private void setHasPwd(boolean value) {

        hasPwd_ = value;
    }
    /**
     * <code>bool hasPwd = 16;</code>
     */
    @SuppressWarnings("unused")
    private void clearHasPwd() {

        hasPwd_ = false;
    }

    public static final int EMAIL_FIELD_NUMBER = 17;
    private java.lang.String email_;
    /**
     * <code>string email = 17;</code>
     * @return The email.
     */
    @java.lang.Override
    public java.lang.String getEmail() {
        return email_;
    }
    /**
     * <code>string email = 17;</code>
     * @return The bytes for email.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getEmailBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(email_);
    }
    /**
     * <code>string email = 17;</code>
     * @param value The email to set.
     */
    @SuppressWarnings("unused")
    private void setEmail(
            java.lang.String value) {
        value.getClass();

        email_ = value;
    }
    /**
     * <code>string email = 17;</code>
     */
    @SuppressWarnings("unused")
    private void clearEmail() {

        email_ = getDefaultInstance().getEmail();
    }
    /**
     * <code>string email = 17;</code>
     * @param value The bytes for email to set.
     */
    @SuppressWarnings("unused")
    private void setEmailBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        email_ = value.toStringUtf8();

    }

    public static final int CALLEERINGTONE_FIELD_NUMBER = 18;
    private java.lang.String calleeRingtone_;
    /**
     * <code>string calleeRingtone = 18;</code>
     * @return The calleeRingtone.
     */
    @java.lang.Override
    public java.lang.String getCalleeRingtone() {
        return calleeRingtone_;
    }
    /**
     * <code>string calleeRingtone = 18;</code>
     * @return The bytes for calleeRingtone.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
    getCalleeRingtoneBytes() {
        return com.google.protobuf.ByteString.copyFromUtf8(calleeRingtone_);
    }
    /**
     * <code>string calleeRingtone = 18;</code>
     * @param value The calleeRingtone to set.
     */
    @SuppressWarnings("unused")
    private void setCalleeRingtone(
            java.lang.String value) {
        value.getClass();

        calleeRingtone_ = value;
    }
    /**
     * <code>string calleeRingtone = 18;</code>
     */
    @SuppressWarnings("unused")
    private void clearCalleeRingtone() {

        calleeRingtone_ = getDefaultInstance().getCalleeRingtone();
    }
    /**
     * <code>string calleeRingtone = 18;</code>
     * @param value The bytes for calleeRingtone to set.
     */
    @SuppressWarnings("unused")
    private void setCalleeRingtoneBytes(
            com.google.protobuf.ByteString value) {
        checkByteStringIsUtf8(value);
        calleeRingtone_ = value.toStringUtf8();

    }

    public static final int RIGHT_FIELD_NUMBER = 20;
    private com.google.protobuf.Internal.ProtobufList<PremiumRight> right_;
    /**
     * <code>repeated .PremiumRight right = 20;</code>
     */
    @java.lang.Override
    public java.util.List<PremiumRight> getRightList() {
        return right_;
    }
    /**
     * <code>repeated .PremiumRight right = 20;</code>
     */
    public java.util.List<? extends PremiumRightOrBuilder>
    getRightOrBuilderList() {
        return right_;
    }
    /**
     * <code>repeated .PremiumRight right = 20;</code>
     */
    @java.lang.Override
    public int getRightCount() {
        return right_.size();
    }
    /**
     * <code>repeated .PremiumRight right = 20;</code>
     */
    @java.lang.Override
    public PremiumRight getRight(int index) {
        return right_.get(index);
    }
    /**
     * <code>repeated .PremiumRight right = 20;</code>
     */
    public PremiumRightOrBuilder getRightOrBuilder(
            int index) {
        return right_.get(index);
    }
    /**
     * <code>repeated .PremiumRight right = 20;</code>
     */
    @SuppressWarnings("unused")
    private void ensureRightIsMutable() {
        com.google.protobuf.Internal.ProtobufList<PremiumRight> tmp = right_;
        if (!tmp.isModifiable()) {
            right_ =
                    GeneratedMessageLite.mutableCopy(tmp);
        }
    }

    /**
     * <code>repeated .PremiumRight right = 20;</code>
     */
    @SuppressWarnings("unused")
    private void setRight(
            int index, PremiumRight value) {
        value.getClass();
        ensureRightIsMutable();
        right_.set(index, value);
    }
    /**
     * <code>repeated .PremiumRight right = 20;</code>
     */
    @SuppressWarnings("unused")
    private void addRight(PremiumRight value) {
        value.getClass();
        ensureRightIsMutable();
        right_.add(value);
    }
    /**
     * <code>repeated .PremiumRight right = 20;</code>
     */
    @SuppressWarnings("unused")
    private void addRight(
            int index, PremiumRight value) {
        value.getClass();
        ensureRightIsMutable();
        right_.add(index, value);
    }
    /**
     * <code>repeated .PremiumRight right = 20;</code>
     */
    @SuppressWarnings("unused")
    private void addAllRight(
            java.lang.Iterable<? extends PremiumRight> values) {
        ensureRightIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
                values, right_);
    }
    /**
     * <code>repeated .PremiumRight right = 20;</code>
     */
    @SuppressWarnings("unused")
    private void clearRight() {
        right_ = emptyProtobufList();
    }
    /**
     * <code>repeated .PremiumRight right = 20;</code>
     */
    @SuppressWarnings("unused")
    private void removeRight(int index) {
        ensureRightIsMutable();
        right_.remove(index);
    }

    public static Selfie parseFrom(
            java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Selfie parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Selfie parseFrom(
            com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Selfie parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Selfie parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
    }
    public static Selfie parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Selfie parseFrom(java.io.InputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Selfie parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Selfie parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Selfie parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Selfie parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
    }
    public static Selfie parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
        return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Selfie prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code Selfie}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
                    Selfie, Builder> implements
            SelfieOrBuilder {
        // Construct using Selfie.newBuilder()
        private Builder() {
            super(DEFAULT_INSTANCE);
        }


        /**
         * <code>string id = 1;</code>
         * @return The id.
         */
        @java.lang.Override
        public java.lang.String getId() {
            return instance.getId();
        }
        /**
         * <code>string id = 1;</code>
         * @return The bytes for id.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getIdBytes() {
            return instance.getIdBytes();
        }
        /**
         * <code>string id = 1;</code>
         * @param value The id to set.
         * @return This builder for chaining.
         */
        public Builder setId(
                java.lang.String value) {
            copyOnWrite();
            instance.setId(value);
            return this;
        }
        /**
         * <code>string id = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearId() {
            copyOnWrite();
            instance.clearId();
            return this;
        }
        /**
         * <code>string id = 1;</code>
         * @param value The bytes for id to set.
         * @return This builder for chaining.
         */
        public Builder setIdBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setIdBytes(value);
            return this;
        }

        /**
         * <code>string phone = 2;</code>
         * @return The phone.
         */
        @java.lang.Override
        public java.lang.String getPhone() {
            return instance.getPhone();
        }
        /**
         * <code>string phone = 2;</code>
         * @return The bytes for phone.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getPhoneBytes() {
            return instance.getPhoneBytes();
        }
        /**
         * <code>string phone = 2;</code>
         * @param value The phone to set.
         * @return This builder for chaining.
         */
        public Builder setPhone(
                java.lang.String value) {
            copyOnWrite();
            instance.setPhone(value);
            return this;
        }
        /**
         * <code>string phone = 2;</code>
         * @return This builder for chaining.
         */
        public Builder clearPhone() {
            copyOnWrite();
            instance.clearPhone();
            return this;
        }
        /**
         * <code>string phone = 2;</code>
         * @param value The bytes for phone to set.
         * @return This builder for chaining.
         */
        public Builder setPhoneBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setPhoneBytes(value);
            return this;
        }

        /**
         * <code>string nickname = 3;</code>
         * @return The nickname.
         */
        @java.lang.Override
        public java.lang.String getNickname() {
            return instance.getNickname();
        }
        /**
         * <code>string nickname = 3;</code>
         * @return The bytes for nickname.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getNicknameBytes() {
            return instance.getNicknameBytes();
        }
        /**
         * <code>string nickname = 3;</code>
         * @param value The nickname to set.
         * @return This builder for chaining.
         */
        public Builder setNickname(
                java.lang.String value) {
            copyOnWrite();
            instance.setNickname(value);
            return this;
        }
        /**
         * <code>string nickname = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearNickname() {
            copyOnWrite();
            instance.clearNickname();
            return this;
        }
        /**
         * <code>string nickname = 3;</code>
         * @param value The bytes for nickname to set.
         * @return This builder for chaining.
         */
        public Builder setNicknameBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setNicknameBytes(value);
            return this;
        }

        /**
         * <code>int32 gender = 4;</code>
         * @return The gender.
         */
        @java.lang.Override
        public int getGender() {
            return instance.getGender();
        }
        /**
         * <code>int32 gender = 4;</code>
         * @param value The gender to set.
         * @return This builder for chaining.
         */
        public Builder setGender(int value) {
            copyOnWrite();
            instance.setGender(value);
            return this;
        }
        /**
         * <code>int32 gender = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearGender() {
            copyOnWrite();
            instance.clearGender();
            return this;
        }

        /**
         * <code>string avatar = 5;</code>
         * @return The avatar.
         */
        @java.lang.Override
        public java.lang.String getAvatar() {
            return instance.getAvatar();
        }
        /**
         * <code>string avatar = 5;</code>
         * @return The bytes for avatar.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getAvatarBytes() {
            return instance.getAvatarBytes();
        }
        /**
         * <code>string avatar = 5;</code>
         * @param value The avatar to set.
         * @return This builder for chaining.
         */
        public Builder setAvatar(
                java.lang.String value) {
            copyOnWrite();
            instance.setAvatar(value);
            return this;
        }
        /**
         * <code>string avatar = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearAvatar() {
            copyOnWrite();
            instance.clearAvatar();
            return this;
        }
        /**
         * <code>string avatar = 5;</code>
         * @param value The bytes for avatar to set.
         * @return This builder for chaining.
         */
        public Builder setAvatarBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setAvatarBytes(value);
            return this;
        }

        /**
         * <code>int32 indexType = 6;</code>
         * @return The indexType.
         */
        @java.lang.Override
        public int getIndexType() {
            return instance.getIndexType();
        }
        /**
         * <code>int32 indexType = 6;</code>
         * @param value The indexType to set.
         * @return This builder for chaining.
         */
        public Builder setIndexType(int value) {
            copyOnWrite();
            instance.setIndexType(value);
            return this;
        }
        /**
         * <code>int32 indexType = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearIndexType() {
            copyOnWrite();
            instance.clearIndexType();
            return this;
        }

        /**
         * <code>string location = 7;</code>
         * @return The location.
         */
        @java.lang.Override
        public java.lang.String getLocation() {
            return instance.getLocation();
        }
        /**
         * <code>string location = 7;</code>
         * @return The bytes for location.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getLocationBytes() {
            return instance.getLocationBytes();
        }
        /**
         * <code>string location = 7;</code>
         * @param value The location to set.
         * @return This builder for chaining.
         */
        public Builder setLocation(
                java.lang.String value) {
            copyOnWrite();
            instance.setLocation(value);
            return this;
        }
        /**
         * <code>string location = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearLocation() {
            copyOnWrite();
            instance.clearLocation();
            return this;
        }
        /**
         * <code>string location = 7;</code>
         * @param value The bytes for location to set.
         * @return This builder for chaining.
         */
        public Builder setLocationBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setLocationBytes(value);
            return this;
        }

        /**
         * <code>int64 birthday = 8;</code>
         * @return The birthday.
         */
        @java.lang.Override
        public long getBirthday() {
            return instance.getBirthday();
        }
        /**
         * <code>int64 birthday = 8;</code>
         * @param value The birthday to set.
         * @return This builder for chaining.
         */
        public Builder setBirthday(long value) {
            copyOnWrite();
            instance.setBirthday(value);
            return this;
        }
        /**
         * <code>int64 birthday = 8;</code>
         * @return This builder for chaining.
         */
        public Builder clearBirthday() {
            copyOnWrite();
            instance.clearBirthday();
            return this;
        }

        /**
         * <code>string premium = 9;</code>
         * @return The premium.
         */
        @java.lang.Override
        public java.lang.String getPremium() {
            return instance.getPremium();
        }
        /**
         * <code>string premium = 9;</code>
         * @return The bytes for premium.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getPremiumBytes() {
            return instance.getPremiumBytes();
        }
        /**
         * <code>string premium = 9;</code>
         * @param value The premium to set.
         * @return This builder for chaining.
         */
        public Builder setPremium(
                java.lang.String value) {
            copyOnWrite();
            instance.setPremium(value);
            return this;
        }
        /**
         * <code>string premium = 9;</code>
         * @return This builder for chaining.
         */
        public Builder clearPremium() {
            copyOnWrite();
            instance.clearPremium();
            return this;
        }
        /**
         * <code>string premium = 9;</code>
         * @param value The bytes for premium to set.
         * @return This builder for chaining.
         */
        public Builder setPremiumBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setPremiumBytes(value);
            return this;
        }

        /**
         * <code>int64 premiumExpiration = 10;</code>
         * @return The premiumExpiration.
         */
        @java.lang.Override
        public long getPremiumExpiration() {
            return instance.getPremiumExpiration();
        }
        /**
         * <code>int64 premiumExpiration = 10;</code>
         * @param value The premiumExpiration to set.
         * @return This builder for chaining.
         */
        public Builder setPremiumExpiration(long value) {
            copyOnWrite();
            instance.setPremiumExpiration(value);
            return this;
        }
        /**
         * <code>int64 premiumExpiration = 10;</code>
         * @return This builder for chaining.
         */
        public Builder clearPremiumExpiration() {
            copyOnWrite();
            instance.clearPremiumExpiration();
            return this;
        }

        /**
         * <code>string userCode = 11;</code>
         * @return The userCode.
         */
        @java.lang.Override
        public java.lang.String getUserCode() {
            return instance.getUserCode();
        }
        /**
         * <code>string userCode = 11;</code>
         * @return The bytes for userCode.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getUserCodeBytes() {
            return instance.getUserCodeBytes();
        }
        /**
         * <code>string userCode = 11;</code>
         * @param value The userCode to set.
         * @return This builder for chaining.
         */
        public Builder setUserCode(
                java.lang.String value) {
            copyOnWrite();
            instance.setUserCode(value);
            return this;
        }
        /**
         * <code>string userCode = 11;</code>
         * @return This builder for chaining.
         */
        public Builder clearUserCode() {
            copyOnWrite();
            instance.clearUserCode();
            return this;
        }
        /**
         * <code>string userCode = 11;</code>
         * @param value The bytes for userCode to set.
         * @return This builder for chaining.
         */
        public Builder setUserCodeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setUserCodeBytes(value);
            return this;
        }

        /**
         * <code>string channelCode = 12;</code>
         * @return The channelCode.
         */
        @java.lang.Override
        public java.lang.String getChannelCode() {
            return instance.getChannelCode();
        }
        /**
         * <code>string channelCode = 12;</code>
         * @return The bytes for channelCode.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getChannelCodeBytes() {
            return instance.getChannelCodeBytes();
        }
        /**
         * <code>string channelCode = 12;</code>
         * @param value The channelCode to set.
         * @return This builder for chaining.
         */
        public Builder setChannelCode(
                java.lang.String value) {
            copyOnWrite();
            instance.setChannelCode(value);
            return this;
        }
        /**
         * <code>string channelCode = 12;</code>
         * @return This builder for chaining.
         */
        public Builder clearChannelCode() {
            copyOnWrite();
            instance.clearChannelCode();
            return this;
        }
        /**
         * <code>string channelCode = 12;</code>
         * @param value The bytes for channelCode to set.
         * @return This builder for chaining.
         */
        public Builder setChannelCodeBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setChannelCodeBytes(value);
            return this;
        }

        /**
         * <code>bool isBoundChannel = 13;</code>
         * @return The isBoundChannel.
         */
        @java.lang.Override
        public boolean getIsBoundChannel() {
            return instance.getIsBoundChannel();
        }
        /**
         * <code>bool isBoundChannel = 13;</code>
         * @param value The isBoundChannel to set.
         * @return This builder for chaining.
         */
        public Builder setIsBoundChannel(boolean value) {
            copyOnWrite();
            instance.setIsBoundChannel(value);
            return this;
        }
        /**
         * <code>bool isBoundChannel = 13;</code>
         * @return This builder for chaining.
         */
        public Builder clearIsBoundChannel() {
            copyOnWrite();
            instance.clearIsBoundChannel();
            return this;
        }

        /**
         * <code>bool isChannelManager = 14;</code>
         * @return The isChannelManager.
         */
        @java.lang.Override
        public boolean getIsChannelManager() {
            return instance.getIsChannelManager();
        }
        /**
         * <code>bool isChannelManager = 14;</code>
         * @param value The isChannelManager to set.
         * @return This builder for chaining.
         */
        public Builder setIsChannelManager(boolean value) {
            copyOnWrite();
            instance.setIsChannelManager(value);
            return this;
        }
        /**
         * <code>bool isChannelManager = 14;</code>
         * @return This builder for chaining.
         */
        public Builder clearIsChannelManager() {
            copyOnWrite();
            instance.clearIsChannelManager();
            return this;
        }

        /**
         * <code>int32 visibleType = 15;</code>
         * @return The visibleType.
         */
        @java.lang.Override
        public int getVisibleType() {
            return instance.getVisibleType();
        }
        /**
         * <code>int32 visibleType = 15;</code>
         * @param value The visibleType to set.
         * @return This builder for chaining.
         */
        public Builder setVisibleType(int value) {
            copyOnWrite();
            instance.setVisibleType(value);
            return this;
        }
        /**
         * <code>int32 visibleType = 15;</code>
         * @return This builder for chaining.
         */
        public Builder clearVisibleType() {
            copyOnWrite();
            instance.clearVisibleType();
            return this;
        }

        /**
         * <code>bool hasPwd = 16;</code>
         * @return The hasPwd.
         */
        @java.lang.Override
        public boolean getHasPwd() {
            return instance.getHasPwd();
        }
        /**
         * <code>bool hasPwd = 16;</code>
         * @param value The hasPwd to set.
         * @return This builder for chaining.
         */
        public Builder setHasPwd(boolean value) {
            copyOnWrite();
            instance.setHasPwd(value);
            return this;
        }
        /**
         * <code>bool hasPwd = 16;</code>
         * @return This builder for chaining.
         */
        public Builder clearHasPwd() {
            copyOnWrite();
            instance.clearHasPwd();
            return this;
        }

        /**
         * <code>string email = 17;</code>
         * @return The email.
         */
        @java.lang.Override
        public java.lang.String getEmail() {
            return instance.getEmail();
        }
        /**
         * <code>string email = 17;</code>
         * @return The bytes for email.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getEmailBytes() {
            return instance.getEmailBytes();
        }
        /**
         * <code>string email = 17;</code>
         * @param value The email to set.
         * @return This builder for chaining.
         */
        public Builder setEmail(
                java.lang.String value) {
            copyOnWrite();
            instance.setEmail(value);
            return this;
        }
        /**
         * <code>string email = 17;</code>
         * @return This builder for chaining.
         */
        public Builder clearEmail() {
            copyOnWrite();
            instance.clearEmail();
            return this;
        }
        /**
         * <code>string email = 17;</code>
         * @param value The bytes for email to set.
         * @return This builder for chaining.
         */
        public Builder setEmailBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setEmailBytes(value);
            return this;
        }

        /**
         * <code>string calleeRingtone = 18;</code>
         * @return The calleeRingtone.
         */
        @java.lang.Override
        public java.lang.String getCalleeRingtone() {
            return instance.getCalleeRingtone();
        }
        /**
         * <code>string calleeRingtone = 18;</code>
         * @return The bytes for calleeRingtone.
         */
        @java.lang.Override
        public com.google.protobuf.ByteString
        getCalleeRingtoneBytes() {
            return instance.getCalleeRingtoneBytes();
        }
        /**
         * <code>string calleeRingtone = 18;</code>
         * @param value The calleeRingtone to set.
         * @return This builder for chaining.
         */
        public Builder setCalleeRingtone(
                java.lang.String value) {
            copyOnWrite();
            instance.setCalleeRingtone(value);
            return this;
        }
        /**
         * <code>string calleeRingtone = 18;</code>
         * @return This builder for chaining.
         */
        public Builder clearCalleeRingtone() {
            copyOnWrite();
            instance.clearCalleeRingtone();
            return this;
        }
        /**
         * <code>string calleeRingtone = 18;</code>
         * @param value The bytes for calleeRingtone to set.
         * @return This builder for chaining.
         */
        public Builder setCalleeRingtoneBytes(
                com.google.protobuf.ByteString value) {
            copyOnWrite();
            instance.setCalleeRingtoneBytes(value);
            return this;
        }

        /**
         * <code>repeated .PremiumRight right = 20;</code>
         */
        @java.lang.Override
        public java.util.List<PremiumRight> getRightList() {
            return java.util.Collections.unmodifiableList(
                    instance.getRightList());
        }
        /**
         * <code>repeated .PremiumRight right = 20;</code>
         */
        @java.lang.Override
        public int getRightCount() {
            return instance.getRightCount();
        }/**
         * <code>repeated .PremiumRight right = 20;</code>
         */
        @java.lang.Override
        public PremiumRight getRight(int index) {
            return instance.getRight(index);
        }
        /**
         * <code>repeated .PremiumRight right = 20;</code>
         */
        public Builder setRight(
                int index, PremiumRight value) {
            copyOnWrite();
            instance.setRight(index, value);
            return this;
        }
        /**
         * <code>repeated .PremiumRight right = 20;</code>
         */
        public Builder setRight(
                int index, PremiumRight.Builder builderForValue) {
            copyOnWrite();
            instance.setRight(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .PremiumRight right = 20;</code>
         */
        public Builder addRight(PremiumRight value) {
            copyOnWrite();
            instance.addRight(value);
            return this;
        }
        /**
         * <code>repeated .PremiumRight right = 20;</code>
         */
        public Builder addRight(
                int index, PremiumRight value) {
            copyOnWrite();
            instance.addRight(index, value);
            return this;
        }
        /**
         * <code>repeated .PremiumRight right = 20;</code>
         */
        public Builder addRight(
                PremiumRight.Builder builderForValue) {
            copyOnWrite();
            instance.addRight(builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .PremiumRight right = 20;</code>
         */
        public Builder addRight(
                int index, PremiumRight.Builder builderForValue) {
            copyOnWrite();
            instance.addRight(index,
                    builderForValue.build());
            return this;
        }
        /**
         * <code>repeated .PremiumRight right = 20;</code>
         */
        public Builder addAllRight(
                java.lang.Iterable<? extends PremiumRight> values) {
            copyOnWrite();
            instance.addAllRight(values);
            return this;
        }
        /**
         * <code>repeated .PremiumRight right = 20;</code>
         */
        public Builder clearRight() {
            copyOnWrite();
            instance.clearRight();
            return this;
        }
        /**
         * <code>repeated .PremiumRight right = 20;</code>
         */
        public Builder removeRight(int index) {
            copyOnWrite();
            instance.removeRight(index);
            return this;
        }
    }
    @java.lang.Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
            GeneratedMessageLite.MethodToInvoke method,
            java.lang.Object arg0, java.lang.Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new Selfie();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                java.lang.Object[] objects = new java.lang.Object[]{
                        "id_",
                        "phone_",
                        "nickname_",
                        "gender_",
                        "avatar_",
                        "indexType_",
                        "location_",
                        "birthday_",
                        "premium_",
                        "premiumExpiration_",
                        "userCode_",
                        "channelCode_",
                        "isBoundChannel_",
                        "isChannelManager_",
                        "visibleType_",
                        "hasPwd_",
                        "email_",
                        "calleeRingtone_",
                        "right_",
                        PremiumRight.class,
                };
                java.lang.String info =
                        "\u0000\u0013\u0000\u0000\u0001\u0014\u0013\u0000\u0001\u0000\u0001Ȉ\u0002Ȉ" +
                                "\u0003Ȉ\u0004\u0004\u0005Ȉ\u0006\u0004\u0007Ȉ\b\u0002\tȈ\n\u0002\u000bȈ\fȈ\r\u0007" +
                                "\u000e\u0007\u000f\u0004\u0010\u0007\u0011Ȉ\u0012Ȉ\u0014\u001b";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<Selfie> parser = PARSER;
                if (parser == null) {
                    synchronized (Selfie.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                    new DefaultInstanceBasedParser<>(
                                            DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }


    private static final Selfie DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new Selfie();
        GeneratedMessageLite.registerDefaultInstance(
                Selfie.class, DEFAULT_INSTANCE);
    }

    public static Selfie getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<Selfie> PARSER;

    public static com.google.protobuf.Parser<Selfie> parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }
}
