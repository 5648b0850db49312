package com.renvitro.ime.data.proto;

import com.google.protobuf.ByteString;

import java.nio.ByteBuffer;

public final class ProtocolMsg {
  private ProtocolMsg() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface PackedMessageOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasHeader();
    ProtocolMsg.MessageHeader getHeader();

    java.util.List<ProtocolMsg.MessageCommand>
        getCommandsList();
    ProtocolMsg.MessageCommand getCommands(int index);
    int getCommandsCount();

    java.util.List<ProtocolMsg.MessageContact>
        getContactsList();
    ProtocolMsg.MessageContact getContacts(int index);
    int getContactsCount();

    java.util.List<ProtocolMsg.MessagePayload>
        getPayloadsList();
    ProtocolMsg.MessagePayload getPayloads(int index);
    int getPayloadsCount();

    boolean hasSignature();
    com.google.protobuf.ByteString getSignature();
  }
  public static final class PackedMessage extends
      com.google.protobuf.GeneratedMessageLite<
          PackedMessage, PackedMessage.Builder> implements
      PackedMessageOrBuilder {
    private PackedMessage() {
      commands_ = emptyProtobufList();
      contacts_ = emptyProtobufList();
      payloads_ = emptyProtobufList();
      signature_ = com.google.protobuf.ByteString.EMPTY;
    }
    private int bitField0_;
    public static final int HEADER_FIELD_NUMBER = 1;
    private MessageHeader header_;
    
    @Override
    public boolean hasHeader() {
      return header_ != null;
    }
    
    @Override
    public MessageHeader getHeader() {
      return header_ == null ? MessageHeader.getDefaultInstance() : header_;
    }
    private void setHeader(MessageHeader value) {
      value.getClass();  
      header_ = value;
      
      }
    private void mergeHeader(MessageHeader value) {
      value.getClass();  
      if (header_ != null &&
          header_ != MessageHeader.getDefaultInstance()) {
        header_ =
          MessageHeader.newBuilder(header_).mergeFrom(value).buildPartial();
      } else {
        header_ = value;
      }
      
    }
    private void clearHeader() {  header_ = null;
      
    }

    public static final int COMMANDS_FIELD_NUMBER = 2;
    private com.google.protobuf.Internal.ProtobufList<MessageCommand> commands_;
    
    @Override
    public java.util.List<MessageCommand> getCommandsList() {
      return commands_;
    }
    public java.util.List<? extends MessageCommandOrBuilder>
        getCommandsOrBuilderList() {
      return commands_;
    }
    
    @Override
    public int getCommandsCount() {
      return commands_.size();
    }
    
    @Override
    public MessageCommand getCommands(int index) {
      return commands_.get(index);
    }
    public MessageCommandOrBuilder getCommandsOrBuilder(
        int index) {
      return commands_.get(index);
    }
    private void ensureCommandsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<MessageCommand> tmp = commands_;
      if (!tmp.isModifiable()) {
        commands_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setCommands(
        int index, MessageCommand value) {
      value.getClass();  
      ensureCommandsIsMutable();
      commands_.set(index, value);
    }
    private void addCommands(MessageCommand value) {
      value.getClass();  
      ensureCommandsIsMutable();
      commands_.add(value);
    }
    private void addCommands(
        int index, MessageCommand value) {
      value.getClass();  
      ensureCommandsIsMutable();
      commands_.add(index, value);
    }
    private void addAllCommands(
        Iterable<? extends MessageCommand> values) {
      ensureCommandsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, commands_);
    }
    private void clearCommands() {
      commands_ = emptyProtobufList();
    }
    private void removeCommands(int index) {
      ensureCommandsIsMutable();
      commands_.remove(index);
    }

    public static final int CONTACTS_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<MessageContact> contacts_;
    
    @Override
    public java.util.List<MessageContact> getContactsList() {
      return contacts_;
    }
    public java.util.List<? extends MessageContactOrBuilder>
        getContactsOrBuilderList() {
      return contacts_;
    }
    
    @Override
    public int getContactsCount() {
      return contacts_.size();
    }
    
    @Override
    public MessageContact getContacts(int index) {
      return contacts_.get(index);
    }
    public MessageContactOrBuilder getContactsOrBuilder(
        int index) {
      return contacts_.get(index);
    }
    private void ensureContactsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<MessageContact> tmp = contacts_;
      if (!tmp.isModifiable()) {
        contacts_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setContacts(
        int index, MessageContact value) {
      value.getClass();  
      ensureContactsIsMutable();
      contacts_.set(index, value);
    }
    private void addContacts(MessageContact value) {
      value.getClass();  
      ensureContactsIsMutable();
      contacts_.add(value);
    }
    private void addContacts(
        int index, MessageContact value) {
      value.getClass();  
      ensureContactsIsMutable();
      contacts_.add(index, value);
    }
    private void addAllContacts(
        Iterable<? extends MessageContact> values) {
      ensureContactsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, contacts_);
    }
    private void clearContacts() {
      contacts_ = emptyProtobufList();
    }
    private void removeContacts(int index) {
      ensureContactsIsMutable();
      contacts_.remove(index);
    }

    public static final int PAYLOADS_FIELD_NUMBER = 4;
    private com.google.protobuf.Internal.ProtobufList<MessagePayload> payloads_;
    
    @Override
    public java.util.List<MessagePayload> getPayloadsList() {
      return payloads_;
    }
    public java.util.List<? extends MessagePayloadOrBuilder>
        getPayloadsOrBuilderList() {
      return payloads_;
    }
    
    @Override
    public int getPayloadsCount() {
      return payloads_.size();
    }
    
    @Override
    public MessagePayload getPayloads(int index) {
      return payloads_.get(index);
    }
    public MessagePayloadOrBuilder getPayloadsOrBuilder(
        int index) {
      return payloads_.get(index);
    }
    private void ensurePayloadsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<MessagePayload> tmp = payloads_;
      if (!tmp.isModifiable()) {
        payloads_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setPayloads(
        int index, MessagePayload value) {
      value.getClass();  
      ensurePayloadsIsMutable();
      payloads_.set(index, value);
    }
    private void addPayloads(MessagePayload value) {
      value.getClass();  
      ensurePayloadsIsMutable();
      payloads_.add(value);
    }
    private void addPayloads(
        int index, MessagePayload value) {
      value.getClass();  
      ensurePayloadsIsMutable();
      payloads_.add(index, value);
    }
    private void addAllPayloads(
        Iterable<? extends MessagePayload> values) {
      ensurePayloadsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, payloads_);
    }
    private void clearPayloads() {
      payloads_ = emptyProtobufList();
    }
    private void removePayloads(int index) {
      ensurePayloadsIsMutable();
      payloads_.remove(index);
    }

    public static final int SIGNATURE_FIELD_NUMBER = 5;
    private com.google.protobuf.ByteString signature_;
    
    @Override
    public boolean hasSignature() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    
    @Override
    public com.google.protobuf.ByteString getSignature() {
      return signature_;
    }
    private void setSignature(com.google.protobuf.ByteString value) {
      value.getClass();
    bitField0_ |= 0x00000001;
      signature_ = value;
      
      }
    private void clearSignature() {
      bitField0_ = (bitField0_ & ~0x00000001);
      signature_ = getDefaultInstance().getSignature();
    }

    public static PackedMessage parseFrom(
        ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PackedMessage parseFrom(
        ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PackedMessage parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PackedMessage parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PackedMessage parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static PackedMessage parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static PackedMessage parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PackedMessage parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PackedMessage parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static PackedMessage parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static PackedMessage parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static PackedMessage parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(PackedMessage prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new PackedMessage();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "header_",
              "commands_",
              MessageCommand.class,
              "contacts_",
              MessageContact.class,
              "payloads_",
              MessagePayload.class,
              "signature_",
            };
            String info =
                "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0003\u0000\u0001\t\u0002\u001b"
                + "\u0003\u001b\u0004\u001b\u0005\u100a\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<PackedMessage> parser = PARSER;
          if (parser == null) {
            synchronized (PackedMessage.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<PackedMessage>(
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


    private static final PackedMessage DEFAULT_INSTANCE = new PackedMessage();
    static {
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        PackedMessage.class, DEFAULT_INSTANCE);
    }

    public static PackedMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<PackedMessage> PARSER;

    public static com.google.protobuf.Parser<PackedMessage> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          PackedMessage, Builder> implements
        PackedMessageOrBuilder {
      
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      
      @Override
      public boolean hasHeader() {
        return instance.hasHeader();
      }
      
      @Override
      public MessageHeader getHeader() {
        return instance.getHeader();
      }
      public Builder setHeader(MessageHeader value) {
        copyOnWrite();
        instance.setHeader(value);
        return this;
        }
      public Builder setHeader(
          MessageHeader.Builder builderForValue) {
        copyOnWrite();
        instance.setHeader(builderForValue.build());
        return this;
      }
      public Builder mergeHeader(MessageHeader value) {
        copyOnWrite();
        instance.mergeHeader(value);
        return this;
      }
      public Builder clearHeader() {
        copyOnWrite();
        instance.clearHeader();
        return this;
      }

      
      @Override
      public java.util.List<MessageCommand> getCommandsList() {
        return java.util.Collections.unmodifiableList(
            instance.getCommandsList());
      }
      
      @Override
      public int getCommandsCount() {
        return instance.getCommandsCount();
      }
      @Override
      public MessageCommand getCommands(int index) {
        return instance.getCommands(index);
      }
      public Builder setCommands(
          int index, MessageCommand value) {
        copyOnWrite();
        instance.setCommands(index, value);
        return this;
      }
      public Builder setCommands(
          int index, MessageCommand.Builder builderForValue) {
        copyOnWrite();
        instance.setCommands(index,
            builderForValue.build());
        return this;
      }
      public Builder addCommands(MessageCommand value) {
        copyOnWrite();
        instance.addCommands(value);
        return this;
      }
      public Builder addCommands(
          int index, MessageCommand value) {
        copyOnWrite();
        instance.addCommands(index, value);
        return this;
      }
      public Builder addCommands(
          MessageCommand.Builder builderForValue) {
        copyOnWrite();
        instance.addCommands(builderForValue.build());
        return this;
      }
      public Builder addCommands(
          int index, MessageCommand.Builder builderForValue) {
        copyOnWrite();
        instance.addCommands(index,
            builderForValue.build());
        return this;
      }
      public Builder addAllCommands(
          Iterable<? extends MessageCommand> values) {
        copyOnWrite();
        instance.addAllCommands(values);
        return this;
      }
      public Builder clearCommands() {
        copyOnWrite();
        instance.clearCommands();
        return this;
      }
      public Builder removeCommands(int index) {
        copyOnWrite();
        instance.removeCommands(index);
        return this;
      }

      
      @Override
      public java.util.List<MessageContact> getContactsList() {
        return java.util.Collections.unmodifiableList(
            instance.getContactsList());
      }
      
      @Override
      public int getContactsCount() {
        return instance.getContactsCount();
      }
      @Override
      public MessageContact getContacts(int index) {
        return instance.getContacts(index);
      }
      public Builder setContacts(
          int index, MessageContact value) {
        copyOnWrite();
        instance.setContacts(index, value);
        return this;
      }
      public Builder setContacts(
          int index, MessageContact.Builder builderForValue) {
        copyOnWrite();
        instance.setContacts(index,
            builderForValue.build());
        return this;
      }
      public Builder addContacts(MessageContact value) {
        copyOnWrite();
        instance.addContacts(value);
        return this;
      }
      public Builder addContacts(
          int index, MessageContact value) {
        copyOnWrite();
        instance.addContacts(index, value);
        return this;
      }
      public Builder addContacts(
          MessageContact.Builder builderForValue) {
        copyOnWrite();
        instance.addContacts(builderForValue.build());
        return this;
      }
      public Builder addContacts(
          int index, MessageContact.Builder builderForValue) {
        copyOnWrite();
        instance.addContacts(index,
            builderForValue.build());
        return this;
      }
      public Builder addAllContacts(
          Iterable<? extends MessageContact> values) {
        copyOnWrite();
        instance.addAllContacts(values);
        return this;
      }
      public Builder clearContacts() {
        copyOnWrite();
        instance.clearContacts();
        return this;
      }
      public Builder removeContacts(int index) {
        copyOnWrite();
        instance.removeContacts(index);
        return this;
      }

      
      @Override
      public java.util.List<MessagePayload> getPayloadsList() {
        return java.util.Collections.unmodifiableList(
            instance.getPayloadsList());
      }
      
      @Override
      public int getPayloadsCount() {
        return instance.getPayloadsCount();
      }
      @Override
      public MessagePayload getPayloads(int index) {
        return instance.getPayloads(index);
      }
      public Builder setPayloads(
          int index, MessagePayload value) {
        copyOnWrite();
        instance.setPayloads(index, value);
        return this;
      }
      public Builder setPayloads(
          int index, MessagePayload.Builder builderForValue) {
        copyOnWrite();
        instance.setPayloads(index,
            builderForValue.build());
        return this;
      }
      public Builder addPayloads(MessagePayload value) {
        copyOnWrite();
        instance.addPayloads(value);
        return this;
      }
      public Builder addPayloads(
          int index, MessagePayload value) {
        copyOnWrite();
        instance.addPayloads(index, value);
        return this;
      }
      public Builder addPayloads(
          MessagePayload.Builder builderForValue) {
        copyOnWrite();
        instance.addPayloads(builderForValue.build());
        return this;
      }
      public Builder addPayloads(
          int index, MessagePayload.Builder builderForValue) {
        copyOnWrite();
        instance.addPayloads(index,
            builderForValue.build());
        return this;
      }
      public Builder addAllPayloads(
          Iterable<? extends MessagePayload> values) {
        copyOnWrite();
        instance.addAllPayloads(values);
        return this;
      }
      public Builder clearPayloads() {
        copyOnWrite();
        instance.clearPayloads();
        return this;
      }
      public Builder removePayloads(int index) {
        copyOnWrite();
        instance.removePayloads(index);
        return this;
      }

      
      @Override
      public boolean hasSignature() {
        return instance.hasSignature();
      }
      
      @Override
      public com.google.protobuf.ByteString getSignature() {
        return instance.getSignature();
      }
      public Builder setSignature(com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSignature(value);
        return this;
        }
      public Builder clearSignature() {
        copyOnWrite();
        instance.clearSignature();
        return this;
      }

      
    }

    
  }
  public interface MessageHeaderOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    int getMagic();

    int getVersion();

    String getCipherSuite();
    
    com.google.protobuf.ByteString
        getCipherSuiteBytes();

    int getExpiration();

    long getTimestamp();

    boolean hasType();
    String getType();
    
    com.google.protobuf.ByteString
        getTypeBytes();

    boolean hasAttribute();
    int getAttribute();

    boolean hasImeHostAPP();
    String getImeHostAPP();
    
    com.google.protobuf.ByteString
        getImeHostAPPBytes();
  }
  public static final class MessageHeader extends
      com.google.protobuf.GeneratedMessageLite<
          MessageHeader, MessageHeader.Builder> implements
      MessageHeaderOrBuilder {
    private MessageHeader() {
      cipherSuite_ = "";
      type_ = "";
      imeHostAPP_ = "";
    }
    private int bitField0_;
    public static final int MAGIC_FIELD_NUMBER = 1;
    private int magic_;
    
    @Override
    public int getMagic() {
      return magic_;
    }
    private void setMagic(int value) {
      
      magic_ = value;
      }
    private void clearMagic() {
      
      magic_ = 0;
    }

    public static final int VERSION_FIELD_NUMBER = 2;
    private int version_;
    
    @Override
    public int getVersion() {
      return version_;
    }
    private void setVersion(int value) {
      
      version_ = value;
      }
    private void clearVersion() {
      
      version_ = 0;
    }

    public static final int CIPHERSUITE_FIELD_NUMBER = 3;
    private String cipherSuite_;
    
    @Override
    public String getCipherSuite() {
      return cipherSuite_;
    }
    
    @Override
    public com.google.protobuf.ByteString
        getCipherSuiteBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(cipherSuite_);
    }
    private void setCipherSuite(
        String value) {
      value.getClass();
  
      cipherSuite_ = value;
    }
    private void clearCipherSuite() {
      
      cipherSuite_ = getDefaultInstance().getCipherSuite();
    }
    private void setCipherSuiteBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      cipherSuite_ = value.toStringUtf8();
      
    }

    public static final int EXPIRATION_FIELD_NUMBER = 4;
    private int expiration_;
    
    @Override
    public int getExpiration() {
      return expiration_;
    }
    private void setExpiration(int value) {
      
      expiration_ = value;
      }
    private void clearExpiration() {
      
      expiration_ = 0;
    }

    public static final int TIMESTAMP_FIELD_NUMBER = 5;
    private long timestamp_;
    
    @Override
    public long getTimestamp() {
      return timestamp_;
    }
    private void setTimestamp(long value) {
      
      timestamp_ = value;
      }
    private void clearTimestamp() {
      
      timestamp_ = 0L;
    }

    public static final int TYPE_FIELD_NUMBER = 6;
    private String type_;
    
    @Override
    public boolean hasType() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    
    @Override
    public String getType() {
      return type_;
    }
    
    @Override
    public com.google.protobuf.ByteString
        getTypeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(type_);
    }
    private void setType(
        String value) {
      value.getClass();
    bitField0_ |= 0x00000001;
      type_ = value;
    }
    private void clearType() {
      bitField0_ = (bitField0_ & ~0x00000001);
      type_ = getDefaultInstance().getType();
    }
    private void setTypeBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      type_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }

    public static final int ATTRIBUTE_FIELD_NUMBER = 7;
    private int attribute_;
    
    @Override
    public boolean hasAttribute() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    
    @Override
    public int getAttribute() {
      return attribute_;
    }
    private void setAttribute(int value) {
      bitField0_ |= 0x00000002;
      attribute_ = value;
      }
    private void clearAttribute() {
      bitField0_ = (bitField0_ & ~0x00000002);
      attribute_ = 0;
    }

    public static final int IMEHOSTAPP_FIELD_NUMBER = 8;
    private String imeHostAPP_;
    
    @Override
    public boolean hasImeHostAPP() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    
    @Override
    public String getImeHostAPP() {
      return imeHostAPP_;
    }
    
    @Override
    public com.google.protobuf.ByteString
        getImeHostAPPBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(imeHostAPP_);
    }
    private void setImeHostAPP(
        String value) {
      value.getClass();
    bitField0_ |= 0x00000004;
      imeHostAPP_ = value;
    }
    private void clearImeHostAPP() {
      bitField0_ = (bitField0_ & ~0x00000004);
      imeHostAPP_ = getDefaultInstance().getImeHostAPP();
    }
    private void setImeHostAPPBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      imeHostAPP_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }

    public static MessageHeader parseFrom(
        ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessageHeader parseFrom(
        ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageHeader parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessageHeader parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageHeader parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessageHeader parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageHeader parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MessageHeader parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessageHeader parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MessageHeader parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessageHeader parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MessageHeader parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MessageHeader prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MessageHeader();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "magic_",
              "version_",
              "cipherSuite_",
              "expiration_",
              "timestamp_",
              "type_",
              "attribute_",
              "imeHostAPP_",
            };
            String info =
                "\u0000\u0008\u0000\u0001\u0001\b\b\u0000\u0000\u0000\u0001\u0004\u0002\u0004\u0003"
                + "\u0208\u0004\u0004\u0005\u0002\u0006\u1208\u0000\u0007\u1004\u0001\b\u1208"
                + "\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<MessageHeader> parser = PARSER;
          if (parser == null) {
            synchronized (MessageHeader.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<MessageHeader>(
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


    private static final MessageHeader DEFAULT_INSTANCE = new MessageHeader();
    static {
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        MessageHeader.class, DEFAULT_INSTANCE);
    }

    public static MessageHeader getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MessageHeader> PARSER;

    public static com.google.protobuf.Parser<MessageHeader> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          MessageHeader, Builder> implements
        MessageHeaderOrBuilder {
      
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      
      @Override
      public int getMagic() {
        return instance.getMagic();
      }
      public Builder setMagic(int value) {
        copyOnWrite();
        instance.setMagic(value);
        return this;
        }
      public Builder clearMagic() {
        copyOnWrite();
        instance.clearMagic();
        return this;
      }

      
      @Override
      public int getVersion() {
        return instance.getVersion();
      }
      public Builder setVersion(int value) {
        copyOnWrite();
        instance.setVersion(value);
        return this;
        }
      public Builder clearVersion() {
        copyOnWrite();
        instance.clearVersion();
        return this;
      }

      
      @Override
      public String getCipherSuite() {
        return instance.getCipherSuite();
      }
      
      @Override
      public com.google.protobuf.ByteString
          getCipherSuiteBytes() {
        return instance.getCipherSuiteBytes();
      }
      public Builder setCipherSuite(
          String value) {
        copyOnWrite();
        instance.setCipherSuite(value);
        return this;
      }
      public Builder clearCipherSuite() {
        copyOnWrite();
        instance.clearCipherSuite();
        return this;
      }
      public Builder setCipherSuiteBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCipherSuiteBytes(value);
        return this;
      }

      
      @Override
      public int getExpiration() {
        return instance.getExpiration();
      }
      public Builder setExpiration(int value) {
        copyOnWrite();
        instance.setExpiration(value);
        return this;
        }
      public Builder clearExpiration() {
        copyOnWrite();
        instance.clearExpiration();
        return this;
      }

      
      @Override
      public long getTimestamp() {
        return instance.getTimestamp();
      }
      public Builder setTimestamp(long value) {
        copyOnWrite();
        instance.setTimestamp(value);
        return this;
        }
      public Builder clearTimestamp() {
        copyOnWrite();
        instance.clearTimestamp();
        return this;
      }

      
      @Override
      public boolean hasType() {
        return instance.hasType();
      }
      
      @Override
      public String getType() {
        return instance.getType();
      }
      
      @Override
      public com.google.protobuf.ByteString
          getTypeBytes() {
        return instance.getTypeBytes();
      }
      public Builder setType(
          String value) {
        copyOnWrite();
        instance.setType(value);
        return this;
      }
      public Builder clearType() {
        copyOnWrite();
        instance.clearType();
        return this;
      }
      public Builder setTypeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setTypeBytes(value);
        return this;
      }

      
      @Override
      public boolean hasAttribute() {
        return instance.hasAttribute();
      }
      
      @Override
      public int getAttribute() {
        return instance.getAttribute();
      }
      public Builder setAttribute(int value) {
        copyOnWrite();
        instance.setAttribute(value);
        return this;
        }
      public Builder clearAttribute() {
        copyOnWrite();
        instance.clearAttribute();
        return this;
      }

      
      @Override
      public boolean hasImeHostAPP() {
        return instance.hasImeHostAPP();
      }
      
      @Override
      public String getImeHostAPP() {
        return instance.getImeHostAPP();
      }
      
      @Override
      public com.google.protobuf.ByteString
          getImeHostAPPBytes() {
        return instance.getImeHostAPPBytes();
      }
      public Builder setImeHostAPP(
          String value) {
        copyOnWrite();
        instance.setImeHostAPP(value);
        return this;
      }
      public Builder clearImeHostAPP() {
        copyOnWrite();
        instance.clearImeHostAPP();
        return this;
      }
      public Builder setImeHostAPPBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setImeHostAPPBytes(value);
        return this;
      }

      
    }

    
  }
  public interface MessagePayloadOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    int getPayloadType();

    boolean hasPayloadFileExt();
    String getPayloadFileExt();
    
    com.google.protobuf.ByteString
        getPayloadFileExtBytes();

    boolean hasPayloadFileName();
    String getPayloadFileName();
    
    com.google.protobuf.ByteString
        getPayloadFileNameBytes();

    boolean hasPayloadFileSize();
    String getPayloadFileSize();
    
    com.google.protobuf.ByteString
        getPayloadFileSizeBytes();

    boolean hasPayloadFileMeta();
    String getPayloadFileMeta();
    
    com.google.protobuf.ByteString
        getPayloadFileMetaBytes();

    boolean hasIsPureText();
    boolean getIsPureText();

    boolean hasHash();
    String getHash();
    
    com.google.protobuf.ByteString
        getHashBytes();

    ByteString getPayloadContent();
  }
  public static final class MessagePayload extends
      com.google.protobuf.GeneratedMessageLite<
          MessagePayload, MessagePayload.Builder> implements
      MessagePayloadOrBuilder {
    private MessagePayload() {
      payloadFileExt_ = "";
      payloadFileName_ = "";
      payloadFileSize_ = "";
      payloadFileMeta_ = "";
      hash_ = "";
      payloadContent_ = com.google.protobuf.ByteString.EMPTY;
    }
    private int bitField0_;
    public static final int PAYLOADTYPE_FIELD_NUMBER = 1;
    private int payloadType_;
    
    @Override
    public int getPayloadType() {
      return payloadType_;
    }
    private void setPayloadType(int value) {
      
      payloadType_ = value;
      }
    private void clearPayloadType() {
      
      payloadType_ = 0;
    }

    public static final int PAYLOADFILEEXT_FIELD_NUMBER = 2;
    private String payloadFileExt_;
    
    @Override
    public boolean hasPayloadFileExt() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    
    @Override
    public String getPayloadFileExt() {
      return payloadFileExt_;
    }
    
    @Override
    public com.google.protobuf.ByteString
        getPayloadFileExtBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(payloadFileExt_);
    }
    private void setPayloadFileExt(
        String value) {
      value.getClass();
    bitField0_ |= 0x00000001;
      payloadFileExt_ = value;
    }
    private void clearPayloadFileExt() {
      bitField0_ = (bitField0_ & ~0x00000001);
      payloadFileExt_ = getDefaultInstance().getPayloadFileExt();
    }
    private void setPayloadFileExtBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      payloadFileExt_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }

    public static final int PAYLOADFILENAME_FIELD_NUMBER = 3;
    private String payloadFileName_;
    
    @Override
    public boolean hasPayloadFileName() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    
    @Override
    public String getPayloadFileName() {
      return payloadFileName_;
    }
    
    @Override
    public com.google.protobuf.ByteString
        getPayloadFileNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(payloadFileName_);
    }
    private void setPayloadFileName(
        String value) {
      value.getClass();
    bitField0_ |= 0x00000002;
      payloadFileName_ = value;
    }
    private void clearPayloadFileName() {
      bitField0_ = (bitField0_ & ~0x00000002);
      payloadFileName_ = getDefaultInstance().getPayloadFileName();
    }
    private void setPayloadFileNameBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      payloadFileName_ = value.toStringUtf8();
      bitField0_ |= 0x00000002;
    }

    public static final int PAYLOADFILESIZE_FIELD_NUMBER = 4;
    private String payloadFileSize_;
    
    @Override
    public boolean hasPayloadFileSize() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    
    @Override
    public String getPayloadFileSize() {
      return payloadFileSize_;
    }
    
    @Override
    public com.google.protobuf.ByteString
        getPayloadFileSizeBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(payloadFileSize_);
    }
    private void setPayloadFileSize(
        String value) {
      value.getClass();
    bitField0_ |= 0x00000004;
      payloadFileSize_ = value;
    }
    private void clearPayloadFileSize() {
      bitField0_ = (bitField0_ & ~0x00000004);
      payloadFileSize_ = getDefaultInstance().getPayloadFileSize();
    }
    private void setPayloadFileSizeBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      payloadFileSize_ = value.toStringUtf8();
      bitField0_ |= 0x00000004;
    }

    public static final int PAYLOADFILEMETA_FIELD_NUMBER = 5;
    private String payloadFileMeta_;
    
    @Override
    public boolean hasPayloadFileMeta() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    
    @Override
    public String getPayloadFileMeta() {
      return payloadFileMeta_;
    }
    
    @Override
    public com.google.protobuf.ByteString
        getPayloadFileMetaBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(payloadFileMeta_);
    }
    private void setPayloadFileMeta(
        String value) {
      value.getClass();
    bitField0_ |= 0x00000008;
      payloadFileMeta_ = value;
    }
    private void clearPayloadFileMeta() {
      bitField0_ = (bitField0_ & ~0x00000008);
      payloadFileMeta_ = getDefaultInstance().getPayloadFileMeta();
    }
    private void setPayloadFileMetaBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      payloadFileMeta_ = value.toStringUtf8();
      bitField0_ |= 0x00000008;
    }

    public static final int ISPURETEXT_FIELD_NUMBER = 6;
    private boolean isPureText_;
    
    @Override
    public boolean hasIsPureText() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    
    @Override
    public boolean getIsPureText() {
      return isPureText_;
    }
    private void setIsPureText(boolean value) {
      bitField0_ |= 0x00000010;
      isPureText_ = value;
      }
    private void clearIsPureText() {
      bitField0_ = (bitField0_ & ~0x00000010);
      isPureText_ = false;
    }

    public static final int HASH_FIELD_NUMBER = 7;
    private String hash_;
    
    @Override
    public boolean hasHash() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    
    @Override
    public String getHash() {
      return hash_;
    }
    
    @Override
    public com.google.protobuf.ByteString
        getHashBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(hash_);
    }
    private void setHash(
        String value) {
      value.getClass();
    bitField0_ |= 0x00000020;
      hash_ = value;
    }
    private void clearHash() {
      bitField0_ = (bitField0_ & ~0x00000020);
      hash_ = getDefaultInstance().getHash();
    }
    private void setHashBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      hash_ = value.toStringUtf8();
      bitField0_ |= 0x00000020;
    }

    public static final int PAYLOADCONTENT_FIELD_NUMBER = 10;
    private ByteString payloadContent_;
    
    @Override
    public ByteString getPayloadContent() {
      return payloadContent_;
    }
    private void setPayloadContent(ByteString value) {
      value.getClass();
  
      payloadContent_ = value;
    }
    private void clearPayloadContent() {
      
      payloadContent_ = getDefaultInstance().getPayloadContent();
    }

    public static MessagePayload parseFrom(
        ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessagePayload parseFrom(
        ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessagePayload parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessagePayload parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessagePayload parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessagePayload parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessagePayload parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MessagePayload parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessagePayload parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MessagePayload parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessagePayload parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MessagePayload parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MessagePayload prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MessagePayload();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "payloadType_",
              "payloadFileExt_",
              "payloadFileName_",
              "payloadFileSize_",
              "payloadFileMeta_",
              "isPureText_",
              "hash_",
              "payloadContent_",
            };
            String info =
                "\u0000\b\u0000\u0001\u0001\n\b\u0000\u0000\u0000\u0001\u0004\u0002\u1208\u0000"
                + "\u0003\u1208\u0001\u0004\u1208\u0002\u0005\u1208\u0003\u0006\u1007\u0004\u0007"
                + "\u1208\u0005\n\n";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<MessagePayload> parser = PARSER;
          if (parser == null) {
            synchronized (MessagePayload.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<MessagePayload>(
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


    private static final MessagePayload DEFAULT_INSTANCE = new MessagePayload();
    static {
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        MessagePayload.class, DEFAULT_INSTANCE);
    }

    public static MessagePayload getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MessagePayload> PARSER;

    public static com.google.protobuf.Parser<MessagePayload> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          MessagePayload, Builder> implements
        MessagePayloadOrBuilder {
      
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      
      @Override
      public int getPayloadType() {
        return instance.getPayloadType();
      }
      public Builder setPayloadType(int value) {
        copyOnWrite();
        instance.setPayloadType(value);
        return this;
        }
      public Builder clearPayloadType() {
        copyOnWrite();
        instance.clearPayloadType();
        return this;
      }

      
      @Override
      public boolean hasPayloadFileExt() {
        return instance.hasPayloadFileExt();
      }
      
      @Override
      public String getPayloadFileExt() {
        return instance.getPayloadFileExt();
      }
      
      @Override
      public com.google.protobuf.ByteString
          getPayloadFileExtBytes() {
        return instance.getPayloadFileExtBytes();
      }
      public Builder setPayloadFileExt(
          String value) {
        copyOnWrite();
        instance.setPayloadFileExt(value);
        return this;
      }
      public Builder clearPayloadFileExt() {
        copyOnWrite();
        instance.clearPayloadFileExt();
        return this;
      }
      public Builder setPayloadFileExtBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPayloadFileExtBytes(value);
        return this;
      }

      
      @Override
      public boolean hasPayloadFileName() {
        return instance.hasPayloadFileName();
      }
      
      @Override
      public String getPayloadFileName() {
        return instance.getPayloadFileName();
      }
      
      @Override
      public com.google.protobuf.ByteString
          getPayloadFileNameBytes() {
        return instance.getPayloadFileNameBytes();
      }
      public Builder setPayloadFileName(
          String value) {
        copyOnWrite();
        instance.setPayloadFileName(value);
        return this;
      }
      public Builder clearPayloadFileName() {
        copyOnWrite();
        instance.clearPayloadFileName();
        return this;
      }
      public Builder setPayloadFileNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPayloadFileNameBytes(value);
        return this;
      }

      
      @Override
      public boolean hasPayloadFileSize() {
        return instance.hasPayloadFileSize();
      }
      
      @Override
      public String getPayloadFileSize() {
        return instance.getPayloadFileSize();
      }
      
      @Override
      public com.google.protobuf.ByteString
          getPayloadFileSizeBytes() {
        return instance.getPayloadFileSizeBytes();
      }
      public Builder setPayloadFileSize(
          String value) {
        copyOnWrite();
        instance.setPayloadFileSize(value);
        return this;
      }
      public Builder clearPayloadFileSize() {
        copyOnWrite();
        instance.clearPayloadFileSize();
        return this;
      }
      public Builder setPayloadFileSizeBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPayloadFileSizeBytes(value);
        return this;
      }

      
      @Override
      public boolean hasPayloadFileMeta() {
        return instance.hasPayloadFileMeta();
      }
      
      @Override
      public String getPayloadFileMeta() {
        return instance.getPayloadFileMeta();
      }
      
      @Override
      public com.google.protobuf.ByteString
          getPayloadFileMetaBytes() {
        return instance.getPayloadFileMetaBytes();
      }
      public Builder setPayloadFileMeta(
          String value) {
        copyOnWrite();
        instance.setPayloadFileMeta(value);
        return this;
      }
      public Builder clearPayloadFileMeta() {
        copyOnWrite();
        instance.clearPayloadFileMeta();
        return this;
      }
      public Builder setPayloadFileMetaBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setPayloadFileMetaBytes(value);
        return this;
      }

      
      @Override
      public boolean hasIsPureText() {
        return instance.hasIsPureText();
      }
      
      @Override
      public boolean getIsPureText() {
        return instance.getIsPureText();
      }
      public Builder setIsPureText(boolean value) {
        copyOnWrite();
        instance.setIsPureText(value);
        return this;
        }
      public Builder clearIsPureText() {
        copyOnWrite();
        instance.clearIsPureText();
        return this;
      }

      
      @Override
      public boolean hasHash() {
        return instance.hasHash();
      }
      
      @Override
      public String getHash() {
        return instance.getHash();
      }
      
      @Override
      public com.google.protobuf.ByteString
          getHashBytes() {
        return instance.getHashBytes();
      }
      public Builder setHash(
          String value) {
        copyOnWrite();
        instance.setHash(value);
        return this;
      }
      public Builder clearHash() {
        copyOnWrite();
        instance.clearHash();
        return this;
      }
      public Builder setHashBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setHashBytes(value);
        return this;
      }

      
      @Override
      public ByteString getPayloadContent() {
        return instance.getPayloadContent();
      }
      public Builder setPayloadContent(ByteString value) {
        copyOnWrite();
        instance.setPayloadContent(value);
        return this;
      }
      public Builder clearPayloadContent() {
        copyOnWrite();
        instance.clearPayloadContent();
        return this;
      }

      
    }

    
  }
  public interface MessageContactOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    String getId();
    
    com.google.protobuf.ByteString
        getIdBytes();

    int getKeyVersion();

    ByteString getKeyContent();
  }
  public static final class MessageContact extends
      com.google.protobuf.GeneratedMessageLite<
          MessageContact, MessageContact.Builder> implements
      MessageContactOrBuilder {
    private MessageContact() {
      id_ = "";
      keyContent_ = com.google.protobuf.ByteString.EMPTY;
    }
    public static final int ID_FIELD_NUMBER = 1;
    private String id_;
    
    @Override
    public String getId() {
      return id_;
    }
    
    @Override
    public com.google.protobuf.ByteString
        getIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(id_);
    }
    private void setId(
        String value) {
      value.getClass();
  
      id_ = value;
    }
    private void clearId() {
      
      id_ = getDefaultInstance().getId();
    }
    private void setIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      id_ = value.toStringUtf8();
      
    }

    public static final int KEYVERSION_FIELD_NUMBER = 2;
    private int keyVersion_;
    
    @Override
    public int getKeyVersion() {
      return keyVersion_;
    }
    private void setKeyVersion(int value) {
      
      keyVersion_ = value;
      }
    private void clearKeyVersion() {
      
      keyVersion_ = 0;
    }

    public static final int KEYCONTENT_FIELD_NUMBER = 3;
    private ByteString keyContent_;
    
    @Override
    public ByteString getKeyContent() {
      return keyContent_;
    }
    private void setKeyContent(ByteString value) {
      value.getClass();
  
      keyContent_ = value;
    }
    private void clearKeyContent() {
      
      keyContent_ = getDefaultInstance().getKeyContent();
    }

    public static MessageContact parseFrom(
        ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessageContact parseFrom(
        ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageContact parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessageContact parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageContact parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessageContact parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageContact parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MessageContact parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessageContact parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MessageContact parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessageContact parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MessageContact parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MessageContact prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MessageContact();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "id_",
              "keyVersion_",
              "keyContent_",
            };
            String info =
                "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002\u0004"
                + "\u0003\n";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<MessageContact> parser = PARSER;
          if (parser == null) {
            synchronized (MessageContact.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<MessageContact>(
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


    private static final MessageContact DEFAULT_INSTANCE = new MessageContact();
    static {
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        MessageContact.class, DEFAULT_INSTANCE);
    }

    public static MessageContact getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MessageContact> PARSER;

    public static com.google.protobuf.Parser<MessageContact> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          MessageContact, Builder> implements
        MessageContactOrBuilder {
      
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      
      @Override
      public String getId() {
        return instance.getId();
      }
      
      @Override
      public com.google.protobuf.ByteString
          getIdBytes() {
        return instance.getIdBytes();
      }
      public Builder setId(
          String value) {
        copyOnWrite();
        instance.setId(value);
        return this;
      }
      public Builder clearId() {
        copyOnWrite();
        instance.clearId();
        return this;
      }
      public Builder setIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIdBytes(value);
        return this;
      }

      
      @Override
      public int getKeyVersion() {
        return instance.getKeyVersion();
      }
      public Builder setKeyVersion(int value) {
        copyOnWrite();
        instance.setKeyVersion(value);
        return this;
        }
      public Builder clearKeyVersion() {
        copyOnWrite();
        instance.clearKeyVersion();
        return this;
      }

      
      @Override
      public ByteString getKeyContent() {
        return instance.getKeyContent();
      }
      public Builder setKeyContent(ByteString value) {
        copyOnWrite();
        instance.setKeyContent(value);
        return this;
      }
      public Builder clearKeyContent() {
        copyOnWrite();
        instance.clearKeyContent();
        return this;
      }

      
    }

    
  }
  public interface MessageCommandOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    String getCommandName();
    
    com.google.protobuf.ByteString
        getCommandNameBytes();

    boolean hasCommandArgs();
    String getCommandArgs();
    
    com.google.protobuf.ByteString
        getCommandArgsBytes();
  }
  public static final class MessageCommand extends
      com.google.protobuf.GeneratedMessageLite<
          MessageCommand, MessageCommand.Builder> implements
      MessageCommandOrBuilder {
    private MessageCommand() {
      commandName_ = "";
      commandArgs_ = "";
    }
    private int bitField0_;
    public static final int COMMANDNAME_FIELD_NUMBER = 1;
    private String commandName_;
    
    @Override
    public String getCommandName() {
      return commandName_;
    }
    
    @Override
    public com.google.protobuf.ByteString
        getCommandNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(commandName_);
    }
    private void setCommandName(
        String value) {
      value.getClass();
  
      commandName_ = value;
    }
    private void clearCommandName() {
      
      commandName_ = getDefaultInstance().getCommandName();
    }
    private void setCommandNameBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      commandName_ = value.toStringUtf8();
      
    }

    public static final int COMMANDARGS_FIELD_NUMBER = 2;
    private String commandArgs_;
    
    @Override
    public boolean hasCommandArgs() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    
    @Override
    public String getCommandArgs() {
      return commandArgs_;
    }
    
    @Override
    public com.google.protobuf.ByteString
        getCommandArgsBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(commandArgs_);
    }
    private void setCommandArgs(
        String value) {
      value.getClass();
    bitField0_ |= 0x00000001;
      commandArgs_ = value;
    }
    private void clearCommandArgs() {
      bitField0_ = (bitField0_ & ~0x00000001);
      commandArgs_ = getDefaultInstance().getCommandArgs();
    }
    private void setCommandArgsBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      commandArgs_ = value.toStringUtf8();
      bitField0_ |= 0x00000001;
    }

    public static MessageCommand parseFrom(
        ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessageCommand parseFrom(
        ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageCommand parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessageCommand parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageCommand parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static MessageCommand parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static MessageCommand parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MessageCommand parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessageCommand parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static MessageCommand parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static MessageCommand parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static MessageCommand parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(MessageCommand prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    protected final Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new MessageCommand();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "commandName_",
              "commandArgs_",
            };
            String info =
                "\u0000\u0002\u0000\u0001\u0001\u0002\u0002\u0000\u0000\u0000\u0001\u0208\u0002"
                + "\u1208\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<MessageCommand> parser = PARSER;
          if (parser == null) {
            synchronized (MessageCommand.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<MessageCommand>(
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


    private static final MessageCommand DEFAULT_INSTANCE = new MessageCommand();
    static {
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        MessageCommand.class, DEFAULT_INSTANCE);
    }

    public static MessageCommand getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<MessageCommand> PARSER;

    public static com.google.protobuf.Parser<MessageCommand> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          MessageCommand, Builder> implements
        MessageCommandOrBuilder {
      
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      
      @Override
      public String getCommandName() {
        return instance.getCommandName();
      }
      
      @Override
      public com.google.protobuf.ByteString
          getCommandNameBytes() {
        return instance.getCommandNameBytes();
      }
      public Builder setCommandName(
          String value) {
        copyOnWrite();
        instance.setCommandName(value);
        return this;
      }
      public Builder clearCommandName() {
        copyOnWrite();
        instance.clearCommandName();
        return this;
      }
      public Builder setCommandNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCommandNameBytes(value);
        return this;
      }

      
      @Override
      public boolean hasCommandArgs() {
        return instance.hasCommandArgs();
      }
      
      @Override
      public String getCommandArgs() {
        return instance.getCommandArgs();
      }
      
      @Override
      public com.google.protobuf.ByteString
          getCommandArgsBytes() {
        return instance.getCommandArgsBytes();
      }
      public Builder setCommandArgs(
          String value) {
        copyOnWrite();
        instance.setCommandArgs(value);
        return this;
      }
      public Builder clearCommandArgs() {
        copyOnWrite();
        instance.clearCommandArgs();
        return this;
      }
      public Builder setCommandArgsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setCommandArgsBytes(value);
        return this;
      }

      
    }

    
  }
}
