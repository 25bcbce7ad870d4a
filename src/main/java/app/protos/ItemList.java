/*
 * Holds a list of ListItem messages encoded as repeated field 1 in the protobuf lite wire format.
 * Bytes come in through PARSER, whose stream constructor reads tags, collects ListItem entries and
 * keeps unrecognized fields as raw bytes. writeTo emits the same field 1 entries followed by those
 * raw bytes. Changes go through Builder, which copies a list only when it must modify it, tracking
 * ownership in bit 0 of bitField.
 */
package app.protos;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class ItemList extends kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite
    implements kotlin.reflect.jvm.internal.impl.protobuf.MessageLiteOrBuilder {
  public static kotlin.reflect.jvm.internal.impl.protobuf.Parser<ItemList> PARSER =
      new kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser<ItemList>() {
    @Override
    public ItemList parsePartialFrom(kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream input,
        kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return new ItemList(input, extensionRegistry);
    }
  };

  /**
   * Shared empty message, created once in the static block; mergeFrom skips it by identity.
   */
  private static final ItemList defaultInstance;
  /**
   * Raw bytes of fields this message does not recognize, kept so writeTo can emit them unchanged.
   */
  private final kotlin.reflect.jvm.internal.impl.protobuf.ByteString unknownFields;
  private List<ListItem> items;
  /**
   * A value of -1 means the size is not yet computed; the list is not changed after construction,
   * so one computed size stays valid.
   */
  private int memoizedSerializedSize = -1;
  private byte memoizedIsInitialized = -1;

  static {
    defaultInstance = new ItemList(true);
    defaultInstance.initFields();
  }

  public static final class Builder
      extends kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.Builder<ItemList, ItemList.Builder>
      implements kotlin.reflect.jvm.internal.impl.protobuf.MessageLiteOrBuilder {
    /**
     * Bit 0 set means items is an ArrayList owned by this builder and may be changed in place;
     * clear means the list may be shared and must be copied first.
     */
    private int bitField;
    private List<ListItem> items =
        Collections.emptyList();

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {}

    private static ItemList.Builder create() {
      return new ItemList.Builder();
    }

    @Override
    public ItemList build() {
      ItemList result = buildPartial();
      if (!result.isInitialized()) {
        throw kotlin.reflect.jvm.internal.impl.protobuf.AbstractMessageLite.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Wrapping the owned list and clearing bit 0 lets the message and the builder share it, so a
     * later edit to the builder copies it instead of altering the built message.
     */
    public ItemList buildPartial() {
      ItemList result = new ItemList(this);
      if ((bitField & 0x00000001) == 0x00000001) {
        items = Collections.unmodifiableList(items);
        bitField = (bitField & ~0x00000001);
      }
      result.items = items;
      return result;
    }

    @Override
    public ItemList.Builder clone() {
      // Snapshots the current state and merges it into a fresh builder; because buildPartial
      // clears bit 0, neither builder changes the other's list.
      return create().mergeFrom(buildPartial());
    }

    @Override
    public ItemList.Builder mergeFrom(ItemList other) {
      if (other == ItemList.getDefaultInstance()) return this;
      if (!other.items.isEmpty()) {
        // An empty builder list adopts the other list without copying and keeps bit 0 clear. For
        // example, merging a 2-item message shares its list; merging a 3-item one next copies it
        // first, giving 5 items.
        if (items.isEmpty()) {
          items = other.items;
          bitField = (bitField & ~0x00000001);
        } else {
          ensureItemsIsMutable();
          items.addAll(other.items);
        }
      }
      setUnknownFields(getUnknownFields().concat(other.unknownFields));
      return this;
    }

    @Override
    public ItemList.Builder mergeFrom(kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream input,
        kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite extensionRegistry) throws IOException {
      ItemList parsedMessage = null;
      try {
        // If parsing fails partway, the finally block still merges whatever was read before the
        // exception is rethrown.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (ItemList) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    private void ensureItemsIsMutable() {
      if ((bitField & 0x00000001) != 0x00000001) {
        items = new ArrayList<ListItem>(items);
        bitField |= 0x00000001;
      }
    }
  }

  public static ItemList getDefaultInstance() {
    return defaultInstance;
  }

  private void initFields() {
    items = Collections.emptyList();
  }

  public static ItemList.Builder newBuilder() {
    return ItemList.Builder.create();
  }

  public static ItemList.Builder newBuilderFrom(ItemList prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  @Override
  public ItemList.Builder newBuilderForType() {
    return newBuilder();
  }

  @Override
  public ItemList.Builder toBuilder() {
    return newBuilderFrom(this);
  }

  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // computeMessageSize counts the tag, the length varint and the item's bytes, so an item of 3
    // bytes adds 1 + 1 + 3 = 5.
    for (int i = 0; i < items.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(1, items.get(i));
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public kotlin.reflect.jvm.internal.impl.protobuf.Parser<ItemList> getParserForType() {
    return PARSER;
  }

  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is required, so nothing is checked, and the cached answer is always true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    getSerializedSize();
    for (int i = 0; i < items.size(); i++) {
      output.writeMessage(1, items.get(i));
    }
    output.writeRawBytes(unknownFields);
  }

  private ItemList(kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite.Builder<ItemList, ?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  private ItemList(boolean noInit) { this.unknownFields = kotlin.reflect.jvm.internal.impl.protobuf.ByteString.EMPTY; }

  private ItemList(kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream input,
      kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    int mutable_bitField = 0;
    kotlin.reflect.jvm.internal.impl.protobuf.ByteString.Output unknownFields =
        kotlin.reflect.jvm.internal.impl.protobuf.ByteString.newOutput();
    // Unknown fields met during parsing are re-encoded into this buffer and become unknownFields
    // at the end.
    CodedOutputStream output = CodedOutputStream.newInstance(unknownFields, 1);
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            // parseUnknownField copies the skipped field into output and returns false on an
            // end-group tag, which stops this loop.
            if (!parseUnknownField(input, output, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // field 1, length-delimited
          case 10: {
            if ((mutable_bitField & 0x00000001) != 0x00000001) {
              items = new ArrayList<ListItem>();
              mutable_bitField |= 0x00000001;
            }
            items.add(input.readMessage(ListItem.PARSER,
                extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs even on failure, so an unfinished message attached to the exception still holds a
      // read-only list and its unknown bytes.
      if ((mutable_bitField & 0x00000001) == 0x00000001) {
        items = Collections.unmodifiableList(items);
      }
      try {
        output.flush();
      } catch (IOException e) {
      } finally {
        this.unknownFields = unknownFields.toByteString();
      }
      makeExtensionsImmutable();
    }
  }

  public int getItemsCount() { return items.size(); }
  public List<ListItem> getItemsList() {
    return items;
  }
}
