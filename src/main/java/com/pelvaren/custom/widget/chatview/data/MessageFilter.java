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
     * and refilled on the UI thread each time results are published.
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
        final List<Message> matched = new ArrayList<>();
        final FilterResults results = new FilterResults();

        for (final Message message : messages) {
            if (message.getContent().toLowerCase().trim().contains(constraint.toString().toLowerCase())) {
                matched.add(message);
            }
        }

        // results holds a new list built for this pass only.
        results.values = matched;
        results.count = matched.size();

        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        // Copies results.values into the field on the UI thread and hands the field to the adapter.
        filteredMessages.clear();
        filteredMessages.addAll((List<Message>) results.values);
        adapter.setItems(filteredMessages);
        adapter.notifyDataSetChanged();
    }
}
