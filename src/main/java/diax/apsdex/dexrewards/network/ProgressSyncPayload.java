/*
 * Defines the single server-to-client packet that carries dex progress: title text and colour,
 * main and shiny caught/total counts, per-group progress and an open-menu flag. CODEC ties the
 * hand-written encode and decode together. The two must read and write fields in the same order
 * because the buffer has no field tags. GroupProgress has its own composite codec, which is reused
 * as a list codec for the group entries.
 */
package diax.apsdex.dexrewards.network;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record ProgressSyncPayload(
        String titleText,
        String titleColor,
        int caughtCount,
        int totalCount,
        int shinyCaughtCount,
        int shinyTotalCount,
        List<GroupProgress> groupList,
        boolean openMenu       // true = client should open the menu immediately
) implements class_8710 {

    /**
     * Namespace "dexrewards" and path "progress_sync". The receiving side must use this same ID to
     * route the packet.
     */
    public static final class_8710.class_9154<ProgressSyncPayload> ID =
            new class_8710.class_9154<>(class_2960.method_60655("dexrewards", "progress_sync"));

    public static final class_9139<class_9129, ProgressSyncPayload> CODEC =
            class_9139.method_56438(ProgressSyncPayload::encode, ProgressSyncPayload::decode);

    /**
     * Fields are written by position only. Moving any line here without the matching line in
     * decode shifts every later field, for example reading a colour string as a count.
     */
    private static void encode(ProgressSyncPayload payload, class_9129 buf) {
        class_9135.field_48554.encode(buf, payload.titleText);
        class_9135.field_48554.encode(buf, payload.titleColor);
        class_9135.field_49675.encode(buf, payload.caughtCount);
        class_9135.field_49675.encode(buf, payload.totalCount);
        class_9135.field_49675.encode(buf, payload.shinyCaughtCount);
        class_9135.field_49675.encode(buf, payload.shinyTotalCount);
        // The group list is written with GroupProgress.CODEC wrapped by method_56433, and it is
        // read back through the same wrapping.
        GroupProgress.CODEC.method_56433(class_9135.method_56363()).encode(buf, payload.groupList);
        class_9135.field_48547.encode(buf, payload.openMenu);
    }

    private static ProgressSyncPayload decode(class_9129 buf) {
        String titleText = class_9135.field_48554.decode(buf);
        String titleColor = class_9135.field_48554.decode(buf);
        int caughtCount = class_9135.field_49675.decode(buf);
        int totalCount = class_9135.field_49675.decode(buf);
        int shinyCaughtCount = class_9135.field_49675.decode(buf);
        int shinyTotalCount = class_9135.field_49675.decode(buf);
        List<GroupProgress> groupList = GroupProgress.CODEC.method_56433(class_9135.method_56363()).decode(buf);
        // The boolean is read last, matching its position as the final write in encode.
        boolean openMenu = class_9135.field_48547.decode(buf);
        return new ProgressSyncPayload(titleText, titleColor, caughtCount, totalCount,
                shinyCaughtCount, shinyTotalCount, groupList, openMenu);
    }

    /**
     * Returns the same ID constant used in registration, so the payload is paired with CODEC.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }

    /**
     * Its CODEC writes name, caught, total and color in that order, and rebuilds the record
     * through the canonical constructor with the same argument order.
     */
    public record GroupProgress(String name, int caught, int total, String color) {
        public static final class_9139<class_9129, GroupProgress> CODEC = class_9139.method_56905(
                class_9135.field_48554, GroupProgress::name,
                class_9135.field_49675, GroupProgress::caught,
                class_9135.field_49675, GroupProgress::total,
                class_9135.field_48554, GroupProgress::color,
                GroupProgress::new
        );
    }
}
