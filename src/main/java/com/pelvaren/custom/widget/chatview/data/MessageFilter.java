package com.pelvaren.custom.widget.chatview.data;

import android.widget.Filter;

import com.pelvaren.custom.recyclerview.multitype.adapter.SimpleMultiTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 过滤掉不包括查询文本的消息。
 */
public class MessageFilter extends Filter {

    /**
     * messages is the source list and is read each time a filter runs; filteredMessages is reused
     * and cleared at the start of every pass.
     */
    public final List<Message> messages,filteredMessages;
    public final SimpleMultiTypeAdapter<Message> adapter;

    /**
     * Keeps the given list by reference, so later changes to it are seen by the next filter pass.
     */
    public MessageFilter(List<Message> messages, SimpleMultiTypeAdapter<Message> adapter) {
        this.adapter = adapter;
        this.messages = messages;
        filteredMessages = new ArrayList<>();
    }

    /**
     * Matches case-insensitively on trimmed content against the lowercased query. A message with
     * null content, or a null constraint, throws NullPointerException. An empty query matches
     * every message.
     */
    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        filteredMessages.clear();
        final FilterResults results = new FilterResults();

        for (final Message message : messages) {
            if (message.getContent().toLowerCase().trim().contains(constraint.toString().toLowerCase())) {
                filteredMessages.add(message);
            }
        }

        // results holds the shared filteredMessages list itself, so it changes on the next pass.
        results.values = filteredMessages;
        results.count = filteredMessages.size();

        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Uses the field rather than results.values; both refer to the same list.
        adapter.setItems(filteredMessages);
        adapter.notifyDataSetChanged();
    }
}
