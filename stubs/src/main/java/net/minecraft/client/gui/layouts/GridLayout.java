// Stand-in for Minecraft's grid layout (not served here): widgets in rows and columns, a cell
// possibly spanning several columns, with spacing between them.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public class GridLayout {
    private final List<Cell> cells = new ArrayList<>();
    private int spacing;
    private int x;
    private int y;
    private int width;
    private int height;
    private int[] colWidth = new int[0];

    private record Cell(AbstractWidget widget, int row, int column, int span) {}

    public GridLayout spacing(int spacing) {
        this.spacing = spacing;
        return this;
    }

    public RowHelper createRowHelper(int columns) {
        return new RowHelper(columns);
    }

    /** Sizes each column to its widest single cell, widens the columns a spanning cell needs, and places every widget. */
    public void arrangeElements() {
        int columns = cells.stream().mapToInt(c -> c.column() + c.span()).max().orElse(0);
        int rows = cells.stream().mapToInt(c -> c.row() + 1).max().orElse(0);
        colWidth = new int[columns];
        int[] rowHeight = new int[rows];
        for (Cell c : cells) {
            if (c.span() == 1) colWidth[c.column()] = Math.max(colWidth[c.column()], c.widget().getWidth());
            rowHeight[c.row()] = Math.max(rowHeight[c.row()], c.widget().getHeight());
        }
        for (Cell c : cells) {
            int missing = c.widget().getWidth() - spanWidth(c.column(), c.span());
            for (int i = 0; missing > 0 && i < c.span(); i++) colWidth[c.column() + i] += (missing + c.span() - 1) / c.span();
        }
        width = spanWidth(0, columns);
        height = Math.max(0, rows - 1) * spacing;
        for (int h : rowHeight) height += h;
        setPosition(x, y);
    }

    private int spanWidth(int from, int span) {
        int w = Math.max(0, span - 1) * spacing;
        for (int i = from; i < from + span; i++) w += colWidth[i];
        return w;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
        for (Cell c : cells) {
            c.widget().setX(x + spanWidth(0, c.column()) + (c.column() > 0 ? spacing : 0));
            c.widget().setY(y + c.row() * (20 + spacing));
        }
    }

    public void visitWidgets(Consumer<AbstractWidget> visitor) {
        cells.forEach(c -> visitor.accept(c.widget()));
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }

    public final class RowHelper {
        private final int columns;
        private int index;

        private RowHelper(int columns) {
            this.columns = columns;
        }

        /** Puts the widget in the next free cell, starting a new row when it would not fit. */
        public <T extends AbstractWidget> T addChild(T widget, int span) {
            if (index % columns + span > columns) index += columns - index % columns;
            cells.add(new Cell(widget, index / columns, index % columns, span));
            index += span;
            return widget;
        }
    }
}
