package com.example.pixelworld.pencilsketch.imageprocessing.filter;

import com.example.pixelworld.pencilsketch.imageprocessing.input.GLTextureOutputRenderer;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters joined into one: a texture from outside goes to every initial filter, and the terminal
 * filter's texture goes to the group's targets with the group as its source.
 */
public class GroupFilter extends BasicFilter {
    private final List<BasicFilter> initialFilters = new ArrayList<BasicFilter>();
    private final List<BasicFilter> filters = new ArrayList<BasicFilter>();
    private BasicFilter terminalFilter;

    public void registerInitialFilter(BasicFilter filter) {
        initialFilters.add(filter);
        filters.add(filter);
    }

    public void registerFilter(BasicFilter filter) {
        filters.add(filter);
    }

    public void registerTerminalFilter(BasicFilter filter) {
        terminalFilter = filter;
        filters.add(filter);
    }

    @Override
    public void newTextureReady(int texture, GLTextureOutputRenderer source, boolean newData) {
        // This branch is reached only if the group is a target of its terminal filter. Any other
        // source counts as outside input.
        if (source == terminalFilter) {
            handTexture(texture, newData);
        } else {
            // Set first: the initial filters receive the group as their source and take their size
            // from its getWidth and getHeight.
            setRenderSize(source.getWidth(), source.getHeight());
            for (BasicFilter filter : initialFilters) {
                filter.newTextureReady(texture, this, newData);
            }
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        for (BasicFilter filter : filters) {
            filter.destroy();
        }
    }
}
