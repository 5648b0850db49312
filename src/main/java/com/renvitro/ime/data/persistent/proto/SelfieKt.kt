/*
 * Builds Selfie messages, or edited copies, through a Dsl over a Selfie builder: selfie starts
 * from an empty builder and copy from this message's toBuilder, and both run the block and return
 * _build(). Each scalar property's getter and setter go straight to the builder, and each clear
 * function resets that single field to its default. The repeated right field holds PremiumRight
 * messages and changes through the extensions on its DslList. Fields are written independently, so
 * nothing here keeps premium and premiumExpiration consistent with the entries in right.
 */
package com.renvitro.ime.data.persistent.proto

/**
 * Fields the block leaves alone keep their defaults, so selfie { nickname = n } yields a message
 * where only nickname is set.
 */
@kotlin.jvm.JvmName("_initializeselfie")
public inline fun selfie(block: com.renvitro.ime.data.persistent.proto.SelfieKt.Dsl.() -> kotlin.Unit): com.renvitro.ime.data.persistent.proto.Selfie =
  com.renvitro.ime.data.persistent.proto.SelfieKt.Dsl._create(com.renvitro.ime.data.persistent.proto.Selfie.newBuilder()).apply { block() }._build()
/**
 * Protobuf type `Selfie`
 */
public object SelfieKt {
  // DslMarker stops a nested premiumRight block inside this one from setting Selfie fields
  // implicitly, and the private constructor means instances come only from _create.
  @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
  @com.google.protobuf.kotlin.ProtoDslMarker
  public class Dsl private constructor(
    private val _builder: com.renvitro.ime.data.persistent.proto.Selfie.Builder
  ) {
    public companion object {
      @kotlin.PublishedApi
      internal fun _create(builder: com.renvitro.ime.data.persistent.proto.Selfie.Builder): Dsl = Dsl(builder)
    }

    /**
     * Each call builds a message from the builder's state at that moment; the public builder
     * functions call it once, after the block.
     */
    @kotlin.PublishedApi
    internal fun _build(): com.renvitro.ime.data.persistent.proto.Selfie = _builder.build()

    /**
     * The String properties here accept any value as given, with no format check in this code.
     */
    public var id: kotlin.String
      @JvmName("getId")
      get() = _builder.getId()
      @JvmName("setId")
      set(value) {
        _builder.setId(value)
      }
    public fun clearId() {
      _builder.clearId()
    }

    public var phone: kotlin.String
      @JvmName("getPhone")
      get() = _builder.getPhone()
      @JvmName("setPhone")
      set(value) {
        _builder.setPhone(value)
      }
    public fun clearPhone() {
      _builder.clearPhone()
    }

    public var nickname: kotlin.String
      @JvmName("getNickname")
      get() = _builder.getNickname()
      @JvmName("setNickname")
      set(value) {
        _builder.setNickname(value)
      }
    public fun clearNickname() {
      _builder.clearNickname()
    }

    /**
     * gender is a plain Int rather than an enum, so any Int is stored as given.
     */
    public var gender: kotlin.Int
      @JvmName("getGender")
      get() = _builder.getGender()
      @JvmName("setGender")
      set(value) {
        _builder.setGender(value)
      }
    public fun clearGender() {
      _builder.clearGender()
    }

    public var avatar: kotlin.String
      @JvmName("getAvatar")
      get() = _builder.getAvatar()
      @JvmName("setAvatar")
      set(value) {
        _builder.setAvatar(value)
      }
    public fun clearAvatar() {
      _builder.clearAvatar()
    }

    /**
     * Like gender, indexType takes any Int, and no range is enforced here.
     */
    public var indexType: kotlin.Int
      @JvmName("getIndexType")
      get() = _builder.getIndexType()
      @JvmName("setIndexType")
      set(value) {
        _builder.setIndexType(value)
      }
    public fun clearIndexType() {
      _builder.clearIndexType()
    }

    public var location: kotlin.String
      @JvmName("getLocation")
      get() = _builder.getLocation()
      @JvmName("setLocation")
      set(value) {
        _builder.setLocation(value)
      }
    public fun clearLocation() {
      _builder.clearLocation()
    }

    /**
     * birthday is a raw Long, and this code fixes no unit or epoch for it.
     */
    public var birthday: kotlin.Long
      @JvmName("getBirthday")
      get() = _builder.getBirthday()
      @JvmName("setBirthday")
      set(value) {
        _builder.setBirthday(value)
      }
    public fun clearBirthday() {
      _builder.clearBirthday()
    }

    /**
     * premium and premiumExpiration are fields separate from the right list, so setting them adds
     * or changes no PremiumRight entry.
     */
    public var premium: kotlin.String
      @JvmName("getPremium")
      get() = _builder.getPremium()
      @JvmName("setPremium")
      set(value) {
        _builder.setPremium(value)
      }
    public fun clearPremium() {
      _builder.clearPremium()
    }

    /**
     * Not compared here with the expiration values inside right.
     */
    public var premiumExpiration: kotlin.Long
      @JvmName("getPremiumExpiration")
      get() = _builder.getPremiumExpiration()
      @JvmName("setPremiumExpiration")
      set(value) {
        _builder.setPremiumExpiration(value)
      }
    public fun clearPremiumExpiration() {
      _builder.clearPremiumExpiration()
    }

    public var userCode: kotlin.String
      @JvmName("getUserCode")
      get() = _builder.getUserCode()
      @JvmName("setUserCode")
      set(value) {
        _builder.setUserCode(value)
      }
    public fun clearUserCode() {
      _builder.clearUserCode()
    }

    public var channelCode: kotlin.String
      @JvmName("getChannelCode")
      get() = _builder.getChannelCode()
      @JvmName("setChannelCode")
      set(value) {
        _builder.setChannelCode(value)
      }
    public fun clearChannelCode() {
      _builder.clearChannelCode()
    }

    /**
     * isBoundChannel and isChannelManager are independent flags, and nothing here ties either one
     * to channelCode.
     */
    public var isBoundChannel: kotlin.Boolean
      @JvmName("getIsBoundChannel")
      get() = _builder.getIsBoundChannel()
      @JvmName("setIsBoundChannel")
      set(value) {
        _builder.setIsBoundChannel(value)
      }
    public fun clearIsBoundChannel() {
      _builder.clearIsBoundChannel()
    }

    public var isChannelManager: kotlin.Boolean
      @JvmName("getIsChannelManager")
      get() = _builder.getIsChannelManager()
      @JvmName("setIsChannelManager")
      set(value) {
        _builder.setIsChannelManager(value)
      }
    public fun clearIsChannelManager() {
      _builder.clearIsChannelManager()
    }

    /**
     * Like the other Int fields, visibleType is stored without any range check.
     */
    public var visibleType: kotlin.Int
      @JvmName("getVisibleType")
      get() = _builder.getVisibleType()
      @JvmName("setVisibleType")
      set(value) {
        _builder.setVisibleType(value)
      }
    public fun clearVisibleType() {
      _builder.clearVisibleType()
    }

    /**
     * hasPwd only records a flag; no password value is held among this Dsl's fields.
     */
    public var hasPwd: kotlin.Boolean
      @JvmName("getHasPwd")
      get() = _builder.getHasPwd()
      @JvmName("setHasPwd")
      set(value) {
        _builder.setHasPwd(value)
      }
    public fun clearHasPwd() {
      _builder.clearHasPwd()
    }

    public var email: kotlin.String
      @JvmName("getEmail")
      get() = _builder.getEmail()
      @JvmName("setEmail")
      set(value) {
        _builder.setEmail(value)
      }
    public fun clearEmail() {
      _builder.clearEmail()
    }

    public var calleeRingtone: kotlin.String
      @JvmName("getCalleeRingtone")
      get() = _builder.getCalleeRingtone()
      @JvmName("setCalleeRingtone")
      set(value) {
        _builder.setCalleeRingtone(value)
      }
    public fun clearCalleeRingtone() {
      _builder.clearCalleeRingtone()
    }

    /**
     * An uninstantiable, behaviorless type to represent the field in
     * generics.
     */
    @kotlin.OptIn(com.google.protobuf.kotlin.OnlyForUseByGeneratedProtoCode::class)
    public class RightProxy private constructor() : com.google.protobuf.kotlin.DslProxy()

     /**
      * Reading right gives the builder's PremiumRight list wrapped with RightProxy, which is how
      * the extensions below know they target this field.
      */
     public val right: com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.persistent.proto.PremiumRight, RightProxy>
      @kotlin.jvm.JvmSynthetic
      get() = com.google.protobuf.kotlin.DslList(
        _builder.getRightList()
      )
    /**
     * @param value The right to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addRight")
    public fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.persistent.proto.PremiumRight, RightProxy>.add(value: com.renvitro.ime.data.persistent.proto.PremiumRight) {
      /**
       * Appends at the end and replaces nothing already in the list, so two entries with the same
       * code can both be present.
       */
      _builder.addRight(value)
    }
    /**
     * @param value The right to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignRight")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.persistent.proto.PremiumRight, RightProxy>.plusAssign(value: com.renvitro.ime.data.persistent.proto.PremiumRight) {
      add(value)
    }
    /**
     * @param values The right to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("addAllRight")
    public fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.persistent.proto.PremiumRight, RightProxy>.addAll(values: kotlin.collections.Iterable<com.renvitro.ime.data.persistent.proto.PremiumRight>) {
      // Adds the values in iteration order after the existing entries.
      _builder.addAllRight(values)
    }
    /**
     * @param values The right to add.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("plusAssignAllRight")
    @Suppress("NOTHING_TO_INLINE")
    public inline operator fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.persistent.proto.PremiumRight, RightProxy>.plusAssign(values: kotlin.collections.Iterable<com.renvitro.ime.data.persistent.proto.PremiumRight>) {
      addAll(values)
    }
    /**
     * @param index The index to set the value at.
     * @param value The right to set.
     */
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("setRight")
    public operator fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.persistent.proto.PremiumRight, RightProxy>.set(index: kotlin.Int, value: com.renvitro.ime.data.persistent.proto.PremiumRight) {
      // Overwrites the entry at index, which must be below the current list size; with one entry,
      // only index 0 is valid.
      _builder.setRight(index, value)
    }
    @kotlin.jvm.JvmSynthetic
    @kotlin.jvm.JvmName("clearRight")
    public fun com.google.protobuf.kotlin.DslList<com.renvitro.ime.data.persistent.proto.PremiumRight, RightProxy>.clear() {
      // Removes all rights while leaving premium and premiumExpiration as they are.
      _builder.clearRight()
    }

  }
}
/**
 * For a Selfie with two rights, copy { right.clear(); right += r } returns one holding just r, and
 * the receiver keeps both.
 */
public inline fun com.renvitro.ime.data.persistent.proto.Selfie.copy(block: com.renvitro.ime.data.persistent.proto.SelfieKt.Dsl.() -> kotlin.Unit): com.renvitro.ime.data.persistent.proto.Selfie =
  com.renvitro.ime.data.persistent.proto.SelfieKt.Dsl._create(this.toBuilder()).apply { block() }._build()
