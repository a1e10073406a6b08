/*
 * Exposes conversation data as LiveData streams for observers: unread and badge counts, all
 * conversations, and pinned conversations.
 */
package app.core;

import androidx.lifecycle.LiveData;

import java.util.List;

import dramero.world.android.network.datakt.Conversation;

public interface ConversationLiveData
{
    public LiveData<Integer> getUnreadCount();

    public LiveData<Integer> getBadgeCount();

    public LiveData<List<Conversation>> getConversations();

    public LiveData<List<Conversation>> getPinnedConversations();
}
