/*
 * Wire protocol-buffer message holding the attributes of one cookie. Instances are immutable and
 * are made through Builder, whose build() requires name, creationTime and maxAge. ADAPTER turns a
 * message into bytes and back, using tags 1 to 13 in field order. Fields with unrecognised tags
 * are kept as unknown fields, so decoding and re-encoding passes them through unchanged.
 * newBuilder, equals, hashCode and toString all cover the same thirteen fields plus the unknown
 * fields.
 */
package com.renlatia.android.net;

import com.squareup.wire.FieldEncoding;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;
import com.squareup.wire.ProtoReader;
import com.squareup.wire.ProtoWriter;
import com.squareup.wire.internal.Internal;

import java.io.IOException;

import okio.ByteString;

public final class CookieProto extends Message<CookieProto, CookieProto.Builder> {

  /**
   * Passed to the Message superclass by every constructor; Message uses it when a cookie is
   * serialised.
   */
  public static final ProtoAdapter<CookieProto> ADAPTER = new ProtoAdapter_CookieProto();

  private static final long serialVersionUID = 0L;

  /**
   * Decode and build leave absent optional fields null instead of filling in these values, so a
   * caller that needs a value must fall back to these constants itself.
   */
  public static final String DEFAULT_NAME = "";

  public static final String DEFAULT_VALUE = "";

  public static final String DEFAULT_COMMENT = "";

  public static final String DEFAULT_COMMENTURL = "";

  public static final String DEFAULT_DOMAIN = "";

  public static final Long DEFAULT_CREATIONTIME = 0L;

  public static final Long DEFAULT_MAXAGE = 0L;

  public static final String DEFAULT_PATH = "";

  public static final String DEFAULT_PORTLIST = "";

  public static final Integer DEFAULT_VERSION = 0;

  public static final Boolean DEFAULT_SECURE = false;

  public static final Boolean DEFAULT_DISCARD = false;

  public static final Boolean DEFAULT_HTTPONLY = false;

  /**
   * The name of the cookie
   */
  public final String name;

  /**
   * The value of the cookie
   */
  public final String value;

  /**
   * The comment to document purposes of this cookie
   */
  public final String comment;

  /**
   * The URL form for the comment
   */
  public final String commentURL;

  /**
   * The host to which this cookie will be sent
   */
  public final String domain;

  /**
   * The creation time of the cookie
   */
  public final Long creationTime;

  /**
   * Required: Builder.build throws when it is null. Written with tag 7 as INT64.
   */
  public final Long maxAge;

  /**
   * The path for this cookie
   */
  public final String path;

  /**
   * Optional string written with tag 9; left null when absent.
   */
  public final String portlist;

  /**
   * The version of the protocol to which this cookie conforms
   */
  public final Integer version;

  /**
   * Optional, tag 11; null means the field was not set, which differs from false.
   */
  public final Boolean secure;

  /**
   * Optional, tag 12; null means the field was not set.
   */
  public final Boolean discard;

  /**
   * Whether the cookie should be used as an httpOnly cookie
   */
  public final Boolean httpOnly;

  /**
   * For messages made in code rather than decoded: they carry no unknown fields.
   */
  public CookieProto(String name, String value, String comment, String commentURL, String domain, Long creationTime, Long maxAge, String path, String portlist, Integer version, Boolean secure, Boolean discard, Boolean httpOnly) {
    this(name, value, comment, commentURL, domain, creationTime, maxAge, path, portlist, version, secure, discard, httpOnly, ByteString.EMPTY);
  }

  public CookieProto(String name, String value, String comment, String commentURL, String domain, Long creationTime, Long maxAge, String path, String portlist, Integer version, Boolean secure, Boolean discard, Boolean httpOnly, ByteString unknownFields) {
    // The superclass keeps the adapter and the unknown-field bytes; unknownFields() hands those
    // bytes back to encode, equals and hashCode.
    super(ADAPTER, unknownFields);
    this.name = name;
    this.value = value;
    this.comment = comment;
    this.commentURL = commentURL;
    this.domain = domain;
    this.creationTime = creationTime;
    this.maxAge = maxAge;
    this.path = path;
    this.portlist = portlist;
    this.version = version;
    this.secure = secure;
    this.discard = discard;
    this.httpOnly = httpOnly;
  }

  @Override
  public Builder newBuilder() {
    Builder builder = new Builder();
    builder.name = name;
    builder.value = value;
    builder.comment = comment;
    builder.commentURL = commentURL;
    builder.domain = domain;
    builder.creationTime = creationTime;
    builder.maxAge = maxAge;
    builder.path = path;
    builder.portlist = portlist;
    builder.version = version;
    builder.secure = secure;
    builder.discard = discard;
    builder.httpOnly = httpOnly;
    // Copying the unknown fields too means build() on an unchanged builder yields a message equal
    // to this one.
    builder.addUnknownFields(unknownFields());
    return builder;
  }

  @Override
  public boolean equals(Object other) {
    if (other == this) return true;
    if (!(other instanceof CookieProto)) return false;
    CookieProto o = (CookieProto) other;
    // Unknown fields take part in equality, so two cookies with the same known fields but
    // different unrecognised bytes are unequal. Internal.equals treats two nulls as equal.
    return Internal.equals(unknownFields(), o.unknownFields())
        && Internal.equals(name, o.name)
        && Internal.equals(value, o.value)
        && Internal.equals(comment, o.comment)
        && Internal.equals(commentURL, o.commentURL)
        && Internal.equals(domain, o.domain)
        && Internal.equals(creationTime, o.creationTime)
        && Internal.equals(maxAge, o.maxAge)
        && Internal.equals(path, o.path)
        && Internal.equals(portlist, o.portlist)
        && Internal.equals(version, o.version)
        && Internal.equals(secure, o.secure)
        && Internal.equals(discard, o.discard)
        && Internal.equals(httpOnly, o.httpOnly);
  }

  @Override
  public int hashCode() {
    // The result is cached in the inherited hashCode field, which is possible because every field
    // is final. Zero marks "not yet computed", so a message whose hash really is 0 just recomputes
    // the same value each call.
    int result = hashCode;
    if (result == 0) {
      result = unknownFields().hashCode();
      // Each field is folded in with multiplier 37, and a null field adds 0, so the order of these
      // lines fixes the resulting value.
      result = result * 37 + (name != null ? name.hashCode() : 0);
      result = result * 37 + (value != null ? value.hashCode() : 0);
      result = result * 37 + (comment != null ? comment.hashCode() : 0);
      result = result * 37 + (commentURL != null ? commentURL.hashCode() : 0);
      result = result * 37 + (domain != null ? domain.hashCode() : 0);
      result = result * 37 + (creationTime != null ? creationTime.hashCode() : 0);
      result = result * 37 + (maxAge != null ? maxAge.hashCode() : 0);
      result = result * 37 + (path != null ? path.hashCode() : 0);
      result = result * 37 + (portlist != null ? portlist.hashCode() : 0);
      result = result * 37 + (version != null ? version.hashCode() : 0);
      result = result * 37 + (secure != null ? secure.hashCode() : 0);
      result = result * 37 + (discard != null ? discard.hashCode() : 0);
      result = result * 37 + (httpOnly != null ? httpOnly.hashCode() : 0);
      hashCode = result;
    }
    return result;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    if (name != null) builder.append(", name=").append(name);
    if (value != null) builder.append(", value=").append(value);
    if (comment != null) builder.append(", comment=").append(comment);
    if (commentURL != null) builder.append(", commentURL=").append(commentURL);
    if (domain != null) builder.append(", domain=").append(domain);
    if (creationTime != null) builder.append(", creationTime=").append(creationTime);
    if (maxAge != null) builder.append(", maxAge=").append(maxAge);
    if (path != null) builder.append(", path=").append(path);
    if (portlist != null) builder.append(", portlist=").append(portlist);
    if (version != null) builder.append(", version=").append(version);
    if (secure != null) builder.append(", secure=").append(secure);
    if (discard != null) builder.append(", discard=").append(discard);
    if (httpOnly != null) builder.append(", httpOnly=").append(httpOnly);
    // Every part begins with ", "; replacing the first two characters turns the leading separator
    // into the prefix. Example: name "a" and value "b" give ", name=a, value=b", which becomes
    // "CookieProto{name=a, value=b}". With every field null the builder is empty and the result is
    // "CookieProto{}".
    return builder.replace(0, 2, "CookieProto{").append('}').toString();
  }

  private static final class ProtoAdapter_CookieProto extends ProtoAdapter<CookieProto> {
    ProtoAdapter_CookieProto() {
      // LENGTH_DELIMITED because a message is written as a length-prefixed block when it is nested
      // in another message.
      super(FieldEncoding.LENGTH_DELIMITED, CookieProto.class);
    }

    @Override
    public int encodedSize(CookieProto value) {
      // Must add up to exactly the bytes encode writes. name, creationTime and maxAge are counted
      // without a null check because build() guarantees them; optional fields count only when set,
      // and the unknown-field bytes are added as they are.
      return ProtoAdapter.STRING.encodedSizeWithTag(1, value.name)
          + (value.value != null ? ProtoAdapter.STRING.encodedSizeWithTag(2, value.value) : 0)
          + (value.comment != null ? ProtoAdapter.STRING.encodedSizeWithTag(3, value.comment) : 0)
          + (value.commentURL != null ? ProtoAdapter.STRING.encodedSizeWithTag(4, value.commentURL) : 0)
          + (value.domain != null ? ProtoAdapter.STRING.encodedSizeWithTag(5, value.domain) : 0)
          + ProtoAdapter.INT64.encodedSizeWithTag(6, value.creationTime)
          + ProtoAdapter.INT64.encodedSizeWithTag(7, value.maxAge)
          + (value.path != null ? ProtoAdapter.STRING.encodedSizeWithTag(8, value.path) : 0)
          + (value.portlist != null ? ProtoAdapter.STRING.encodedSizeWithTag(9, value.portlist) : 0)
          + (value.version != null ? ProtoAdapter.INT32.encodedSizeWithTag(10, value.version) : 0)
          + (value.secure != null ? ProtoAdapter.BOOL.encodedSizeWithTag(11, value.secure) : 0)
          + (value.discard != null ? ProtoAdapter.BOOL.encodedSizeWithTag(12, value.discard) : 0)
          + (value.httpOnly != null ? ProtoAdapter.BOOL.encodedSizeWithTag(13, value.httpOnly) : 0)
          + value.unknownFields().size();
    }

    @Override
    public void encode(ProtoWriter writer, CookieProto value) throws IOException {
      // Fields are written in tag order, and the required ones without a null check, matching the
      // sizes in encodedSize.
      ProtoAdapter.STRING.encodeWithTag(writer, 1, value.name);
      if (value.value != null) ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value);
      if (value.comment != null) ProtoAdapter.STRING.encodeWithTag(writer, 3, value.comment);
      if (value.commentURL != null) ProtoAdapter.STRING.encodeWithTag(writer, 4, value.commentURL);
      if (value.domain != null) ProtoAdapter.STRING.encodeWithTag(writer, 5, value.domain);
      ProtoAdapter.INT64.encodeWithTag(writer, 6, value.creationTime);
      ProtoAdapter.INT64.encodeWithTag(writer, 7, value.maxAge);
      if (value.path != null) ProtoAdapter.STRING.encodeWithTag(writer, 8, value.path);
      if (value.portlist != null) ProtoAdapter.STRING.encodeWithTag(writer, 9, value.portlist);
      if (value.version != null) ProtoAdapter.INT32.encodeWithTag(writer, 10, value.version);
      if (value.secure != null) ProtoAdapter.BOOL.encodeWithTag(writer, 11, value.secure);
      if (value.discard != null) ProtoAdapter.BOOL.encodeWithTag(writer, 12, value.discard);
      if (value.httpOnly != null) ProtoAdapter.BOOL.encodeWithTag(writer, 13, value.httpOnly);
      // Unrecognised fields from decoding are appended unchanged, so data this schema does not
      // know survives a round trip.
      writer.writeBytes(value.unknownFields());
    }

    @Override
    public CookieProto decode(ProtoReader reader) throws IOException {
      CookieProto.Builder builder = new CookieProto.Builder();
      // The token from beginMessage restores the reader's limits at endMessage, so a nested
      // message stops reading at its own length.
      long token = reader.beginMessage();
      // nextTag returns -1 once the message's bytes are used up.
      for (int tag; (tag = reader.nextTag()) != -1;) {
        switch (tag) {
          // A tag that appears twice overwrites the earlier value, so the last occurrence wins.
          case 1: builder.name(ProtoAdapter.STRING.decode(reader)); break;
          case 2: builder.value(ProtoAdapter.STRING.decode(reader)); break;
          case 3: builder.comment(ProtoAdapter.STRING.decode(reader)); break;
          case 4: builder.commentURL(ProtoAdapter.STRING.decode(reader)); break;
          case 5: builder.domain(ProtoAdapter.STRING.decode(reader)); break;
          case 6: builder.creationTime(ProtoAdapter.INT64.decode(reader)); break;
          case 7: builder.maxAge(ProtoAdapter.INT64.decode(reader)); break;
          case 8: builder.path(ProtoAdapter.STRING.decode(reader)); break;
          case 9: builder.portlist(ProtoAdapter.STRING.decode(reader)); break;
          case 10: builder.version(ProtoAdapter.INT32.decode(reader)); break;
          case 11: builder.secure(ProtoAdapter.BOOL.decode(reader)); break;
          case 12: builder.discard(ProtoAdapter.BOOL.decode(reader)); break;
          case 13: builder.httpOnly(ProtoAdapter.BOOL.decode(reader)); break;
          default: {
            // For an unknown tag, the raw value is read using its wire encoding and stored with
            // that tag, to be written out again by encode.
            FieldEncoding fieldEncoding = reader.peekFieldEncoding();
            builder.addUnknownField(tag, fieldEncoding, fieldEncoding.rawProtoAdapter().decode(reader));
          }
        }
      }
      reader.endMessage(token);
      // Throws when the input lacked name, creationTime or maxAge, so bytes missing a required
      // field fail to decode.
      return builder.build();
    }
  }

  /**
   * Mutable builder whose setters return this for chaining. Fields are also public and may be set
   * directly; nothing is checked until build().
   */
  public static final class Builder extends Message.Builder<CookieProto, Builder> {

    public String name;

    public String value;

    public String comment;

    public String commentURL;

    public String domain;

    public Long creationTime;

    public Long maxAge;

    public String path;

    public String portlist;

    public Integer version;

    public Boolean secure;

    public Boolean discard;

    public Boolean httpOnly;

    public Builder() {
    }

    /**
     * The name of the cookie
     */
    public Builder name(String name) {
      this.name = name;
      return this;
    }

    /**
     * The value of the cookie
     */
    public Builder value(String value) {
      this.value = value;
      return this;
    }

    /**
     * The comment to document purposes of this cookie
     */
    public Builder comment(String comment) {
      this.comment = comment;
      return this;
    }

    /**
     * The URL form for the comment
     */
    public Builder commentURL(String commentURL) {
      this.commentURL = commentURL;
      return this;
    }

    /**
     * The host to which this cookie will be sent
     */
    public Builder domain(String domain) {
      this.domain = domain;
      return this;
    }

    /**
     * The creation time of the cookie
     */
    public Builder creationTime(Long creationTime) {
      this.creationTime = creationTime;
      return this;
    }

    /**
     * Required: build() throws if this is still null.
     */
    public Builder maxAge(Long maxAge) {
      this.maxAge = maxAge;
      return this;
    }

    /**
     * The path for this cookie
     */
    public Builder path(String path) {
      this.path = path;
      return this;
    }

    public Builder portlist(String portlist) {
      this.portlist = portlist;
      return this;
    }

    /**
     * The version of the protocol to which this cookie conforms
     */
    public Builder version(Integer version) {
      this.version = version;
      return this;
    }

    public Builder secure(Boolean secure) {
      this.secure = secure;
      return this;
    }

    public Builder discard(Boolean discard) {
      this.discard = discard;
      return this;
    }

    /**
     * Whether the cookie should be used as an httpOnly cookie
     */
    public Builder httpOnly(Boolean httpOnly) {
      this.httpOnly = httpOnly;
      return this;
    }

    @Override
    public CookieProto build() {
      // The three required fields are checked together. Internal.missingRequiredFields builds the
      // exception from the names of those that are null; for example, when only maxAge is unset
      // the error names just "maxAge".
      if (name == null
          || creationTime == null
          || maxAge == null) {
        throw Internal.missingRequiredFields(name, "name", creationTime, "creationTime", maxAge, "maxAge");
      }
      // buildUnknownFields packs whatever was added through addUnknownField or addUnknownFields,
      // for instance while decoding or copying in newBuilder.
      return new CookieProto(name, value, comment, commentURL, domain, creationTime, maxAge, path, portlist, version, secure, discard, httpOnly, buildUnknownFields());
    }
  }
}
