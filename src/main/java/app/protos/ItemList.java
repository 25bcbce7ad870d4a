package app.protos;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

/**
 * Immutable message with one repeated field, items, stored under field number 1. Instances come
 * from Builder or from PARSER.
 */
public final class ItemList extends kotlin.reflect.jvm.internal.impl.protobuf.h_2
    implements kotlin.reflect.jvm.internal.impl.protobuf.p_2 {
  public static kotlin.reflect.jvm.internal.impl.protobuf.q_2<ItemList> PARSER =
      new kotlin.reflect.jvm.internal.impl.protobuf.b_2<ItemList>() {
    @Override
    public ItemList b(kotlin.reflect.jvm.internal.impl.protobuf.e_2 input,
        kotlin.reflect.jvm.internal.impl.protobuf.f_2 extensionRegistry) throws InvalidProtocolBufferException {
      return new ItemList(input, extensionRegistry);
    }
  };

  /**
   * Shared empty message. Builder.m compares against it by identity and returns unchanged.
   */
  private static final ItemList defaultInstance;
  private final kotlin.reflect.jvm.internal.impl.protobuf.d_2 unknownFields;
  private List<ListItem> items;
  /**
   * -1 means the size is not computed yet. Caching is sound because fields never change after
   * construction.
   */
  private int memoizedSerializedSize = -1;
  /**
   * -1 means not checked yet, 0 means false, 1 means true.
   */
  private byte memoizedIsInitialized = -1;

  static {
    defaultInstance = new ItemList(true);
    defaultInstance.initFields();
  }

  public static final class Builder
      extends kotlin.reflect.jvm.internal.impl.protobuf.h_2.b_2<ItemList, ItemList.Builder>
      implements kotlin.reflect.jvm.internal.impl.protobuf.p_2 {
    /**
     * Bit 0x1 set means items is an ArrayList this builder owns and may edit. Bit clear means the
     * list may be shared or empty and must be copied before any edit.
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
      if (!result.g()) {
        throw kotlin.reflect.jvm.internal.impl.protobuf.a_2.a_3.j(result);
      }
      return result;
    }

    public ItemList buildPartial() {
      ItemList result = new ItemList(this);
      // Freezes the list and hands it to the result. Clearing the bit makes the next builder edit
      // copy the list, so the built message never changes afterward.
      if ((bitField & 0x00000001) == 0x00000001) {
        items = Collections.unmodifiableList(items);
        bitField = (bitField & ~0x00000001);
      }
      result.items = items;
      return result;
    }

    @Override
    public ItemList.Builder clone() {
      return create().m(buildPartial());
    }

    @Override
    public ItemList.Builder m(ItemList other) {
      if (other == ItemList.getDefaultInstance()) return this;
      if (!other.items.isEmpty()) {
        // Adopts other's list without copying. With the bit cleared, a later add copies it instead
        // of writing into other.
        if (items.isEmpty()) {
          items = other.items;
          bitField = (bitField & ~0x00000001);
        } else {
          ensureItemsIsMutable();
          items.addAll(other.items);
        }
      }
      n(l().g(other.unknownFields));
      return this;
    }

    @Override
    public ItemList.Builder i0(kotlin.reflect.jvm.internal.impl.protobuf.e_2 input,
        kotlin.reflect.jvm.internal.impl.protobuf.f_2 extensionRegistry) throws IOException {
      ItemList parsedMessage = null;
      try {
        parsedMessage = PARSER.b(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The finally block merges this partial result, when non-null, before the exception
        // leaves.
        parsedMessage = (ItemList) e.a();
        throw e;
      } finally {
        if (parsedMessage != null) {
          m(parsedMessage);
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
    return newBuilder().m(prototype);
  }

  @Override
  public ItemList.Builder d() {
    return newBuilder();
  }

  @Override
  public ItemList.Builder b() {
    return newBuilderFrom(this);
  }

  @Override
  public int c() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < items.size(); i++) {
      // Each element is counted as field 1.
      size += CodedOutputStream
        .s(1, items.get(i));
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  @Override
  public kotlin.reflect.jvm.internal.impl.protobuf.q_2<ItemList> e() {
    return PARSER;
  }

  @Override
  public final boolean g() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // There are no required fields, so the check always passes.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void h(CodedOutputStream output)
      throws IOException {
    // The result is discarded. The call only fills memoizedSerializedSize before output is
    // written.
    c();
    for (int i = 0; i < items.size(); i++) {
      output.d0(1, items.get(i));
    }
    output.i0(unknownFields);
  }

  private ItemList(kotlin.reflect.jvm.internal.impl.protobuf.h_2.b_2<ItemList, ?> builder) {
    super(builder);
    this.unknownFields = builder.l();
  }
  /**
   * Used only for defaultInstance. items stays null until initFields runs.
   */
  private ItemList(boolean noInit) { this.unknownFields = kotlin.reflect.jvm.internal.impl.protobuf.d_2.z; }

  private ItemList(kotlin.reflect.jvm.internal.impl.protobuf.e_2 input,
      kotlin.reflect.jvm.internal.impl.protobuf.f_2 extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts from the shared empty list, so input without field 1 allocates nothing.
    initFields();
    int mutable_bitField = 0;
    kotlin.reflect.jvm.internal.impl.protobuf.d_2.b_2 unknownFields =
        kotlin.reflect.jvm.internal.impl.protobuf.d_2.C();
    CodedOutputStream output = CodedOutputStream.J(unknownFields, 1);
    try {
      boolean done = false;
      while (!done) {
        int tag = input.K();
        switch (tag) {
          // Tag 0 marks the end of input.
          case 0:
            done = true;
            break;
          default: {
            if (!p(input, output, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // field 1, length-delimited
          case 10: {
            // The list is allocated only when the first item arrives.
            if ((mutable_bitField & 0x00000001) != 0x00000001) {
              items = new ArrayList<ListItem>();
              mutable_bitField |= 0x00000001;
            }
            items.add(input.u(ListItem.PARSER,
                extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.i(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).i(this);
    } finally {
      // Runs on failure too, so a partly parsed message also exposes an unmodifiable list.
      if ((mutable_bitField & 0x00000001) == 0x00000001) {
        items = Collections.unmodifiableList(items);
      }
      try {
        output.I();
      } catch (IOException e) {
      } finally {
        this.unknownFields = unknownFields.e();
      }
      m();
    }
  }

  public int getItemsCount() { return items.size(); }
  public List<ListItem> getItemsList() {
    return items;
  }
}
