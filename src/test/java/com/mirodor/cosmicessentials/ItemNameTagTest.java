/*
 * Checks the item name tag. A player with the use permission right-clicks the tag, and his next
 * chat line becomes the new name of the item in his hand; that line is hidden from chat. Typing
 * cancel gives the tag back. The tests also check refusals for a missing permission, a second
 * start, the tag itself, an empty hand and a stack, and that a chat line cancelled by another
 * plug-in stays cancelled.
 */
package com.mirodor.cosmicessentials;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ItemNameTagTest {

	/**
	 * How the driver prints one tag in an inventory line: its material, count, display name and
	 * lore.
	 */
	private static final String TAG = "NAME_TAG x1 named Item Name Tag lore [Right click, then type the new name, of the item in your hand.]";

	@TempDir
	Path dir;

	@Test
	void aTagRenamesTheHeldItemWithTheNextChatLine() {
		// The give puts 2 tags in slot 0 and the click uses one, so slot 0 later shows x1. Alex
		// then moves to slot 1 and holds a sword there. The &6 colour code does not appear in the
		// printed name, and the later hello reaches Steve as normal chat.
		String out = ConsoleRun.run(dir, "join Steve op", "join Alex", "wait 1", "perm Alex cosmicessentials.itemnametag.use",
				"cmd Steve cosmicessentials give Alex 1 2", "click Alex RIGHT_CLICK_AIR", "slot Alex 1",
				"hold Alex DIAMOND_SWORD", "chat Alex &6Blade", "wait 1", "inv Alex", "chat Alex hello");
		assertTrue(out.contains("""
				[Alex] Type the new name of the item in your hand, or cancel.
				chat cancelled
				[Alex] Your item has been renamed.
				Alex slot 0: %s
				Alex slot 1: DIAMOND_SWORD x1 named Blade
				[Steve] <Alex> hello""".formatted(TAG)), out);
	}

	@Test
	void aLineThatAnotherPluginCancelledStaysCancelled() {
		// The denier from the console driver listens at lowest priority and cancels the line
		// first. The line must stay cancelled and never reach Steve.
		String out = new ConsoleRun(dir, true).lines("join Steve", "join Alex").deny(true).lines("chat Alex hello").stop();
		assertTrue(out.contains("chat cancelled"), out);
		assertFalse(out.contains("<Alex> hello"), out);
	}

	@Test
	void cancelGivesTheTagBackOnce() {
		// Alex gets one tag. The inv right after the click prints nothing, so the tag was taken
		// from him. CANCEL, in capitals, and the later exit are both hidden. A single message and
		// a single slot 0 line with x1 follow, and the next line starts with a bracket, so the tag
		// came back only once.
		String out = ConsoleRun.run(dir, "join Steve op", "join Alex", "wait 1", "perm Alex cosmicessentials.itemnametag.use",
				"cmd Steve cosmicessentials give Alex 1 1", "click Alex RIGHT_CLICK_AIR", "inv Alex", "chat Alex CANCEL",
				"chat Alex exit", "wait 1", "inv Alex");
		assertTrue(out.contains("""
				[Alex] Type the new name of the item in your hand, or cancel.
				chat cancelled
				chat cancelled
				[Alex] Renaming cancelled; here is your name tag back.
				Alex slot 0: %s
				[""".formatted(TAG)), out);
	}

	@Test
	void theWrongItemOrNoPermissionIsRefused() {
		// The first click is refused for lack of permission. After the permission, one click
		// starts the rename and the next is refused as a repeat. Each x is then hidden and
		// answered a tick later: first while holding the tag, then with slot 1 empty, then with 5
		// stone.
		String out = ConsoleRun.run(dir, "join Steve op", "join Alex", "wait 1", "cmd Steve cosmicessentials give Alex 1 2",
				"click Alex RIGHT_CLICK_AIR", "perm Alex cosmicessentials.itemnametag.use", "click Alex RIGHT_CLICK_AIR",
				"click Alex RIGHT_CLICK_AIR", "chat Alex x", "wait 1", "slot Alex 1", "chat Alex x", "wait 1",
				"hold Alex STONE 5", "chat Alex x", "wait 1");
		assertTrue(out.contains("""
				[Alex] You do not have permission to use item name tags.
				[Alex] Type the new name of the item in your hand, or cancel.
				[Alex] You are already renaming an item.
				chat cancelled
				[Alex] You cannot rename the name tag itself.
				chat cancelled
				[Alex] Hold the item that you want to rename.
				chat cancelled
				[Alex] You can only rename a single item, not a stack."""), out);
	}
}
