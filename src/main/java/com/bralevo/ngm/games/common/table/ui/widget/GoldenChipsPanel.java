/*
 * Keeps golden chips keyed by chip value with an amount for each value. It shows at most the
 * configured visible count of the highest values, plus a stub chip that carries the total amount.
 * updateChips rebuilds the set from a value-to-amount map, while add and withdraw change the
 * amounts of known values and slide chips into or out of the visible window. Each of these paths
 * saves the selected index and chip before the list changes and passes them to restoreSelection
 * afterwards. When collapsed, updateChipsPositions shows the stub in place of the list.
 */
package com.bralevo.ngm.games.common.table.ui.widget;

import com.bralevo.ngm.uicore.animation.Animation;
import com.bralevo.ngm.uicore.events.interaction.ClickEvent;
import com.bralevo.ngm.uicore.project.Widgets;
import com.bralevo.ngm.uicore.resources.Slice;
import com.bralevo.ngm.uicore.widget.PaintProcessor;
import com.bralevo.ngm.uicore.widget.Widget;
import com.bralevo.utils.Cmp;
import com.bralevo.utils.binding.listeners.InvalidationListener;
import com.bralevo.utils.binding.properties.IntegerProperty;
import com.bralevo.utils.concurrent.Handler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoldenChipsPanel extends AbstractChipsPanel {

  /**
   * Holds a chip for every value in the last map given to initChips, including chips withdrawn
   * down to zero; add and withdraw never change its membership.
   */
  protected List<GoldenChip> allChips = new ArrayList<GoldenChip>();
  /**
   * Sorts ascending by value, so the end of allChips and of chips holds the highest values.
   */
  protected Comparator<? super Chip> chipsComparator = new Comparator<Chip>() {
    @Override
    public int compare(Chip c1, Chip c2) {
      return Cmp.compareInt(c1.getValue(), c2.getValue());
    }
  };

  /**
   * Created once, by the first initChips(Map); its amount is the sum of all chip amounts, and add
   * and withdraw keep it in step.
   */
  protected GoldenChip stub;
  protected PaintProcessor clipMask;

  /**
   * Set to chips.size() after every change to the visible list.
   */
  protected IntegerProperty chipsSizeProperty = new IntegerProperty(0);

  public GoldenChipsPanel() {
    // Marks the stub as selected whenever any visible chip is selected, i.e. whenever the index is
    // not negative.
    getSelectedIndexProperty().addListener(new InvalidationListener<IntegerProperty>() {
      @Override
      public void invalidated(IntegerProperty property) {
        if(stub != null) {
          stub.setSelected(property.getValue() >= 0);
        }
      }
    });
  }

  @Override
  protected void constructPanel() {
    // Keeps the toggle's parent container visible whatever the base construction set.
    super.constructPanel();
    ((Widget)toggle).getParent().setVisible(true);
  }

  /**
   * Attaches whatever allChips and the stub hold at this point, which may be nothing; chips
   * created later by initChips(Map) are added to the container directly once it exists.
   */
  @Override
  protected void initChips() {
    // initialized later, e.g. in updateChips method
    chipsContainer.addChildren(allChips);
    if(stub != null) {
      chipsContainer.addChildren(stub);
    }
  }

  protected void initChips(Map<Integer, Integer> goldenChips) {
    // If the container does not exist yet, the stub is attached later by initChips().
    if(stub == null) {
      stub = initStubChip(new GoldenChipStub(0, 0));
      if(chipsContainer != null) {
        chipsContainer.addChildren(stub);
      }
    }

    if(goldenChips == null) {
      goldenChips = Collections.emptyMap();
    }

    // Walks backwards so that allChips.remove(i) does not shift indices still to be visited; it
    // drops every chip whose value is missing from the new map.
    for(int i = allChips.size() -1; i >= 0; i--) {
      Chip chip = allChips.get(i);
      if(!goldenChips.containsKey(chip.getValue())) {
         destroyChip(chip);
         chip.removeFromParent();
         allChips.remove(i);
      }
    }

    int totalAmount = 0;

    // Each amount is unboxed into an int, so every map value must be non-null. Known values get
    // the new amount, and new values get a fresh chip appended to allChips.
    for(Integer key : goldenChips.keySet()) {
      int amount = goldenChips.get(key);
      totalAmount+=amount;
      GoldenChip chip = getChip(key);
      if(chip != null) {
        chip.setAmount(amount);
      } else {
        GoldenChip newChip = (GoldenChip) initChip(new GoldenChip(key, amount));
        allChips.add(newChip);
        if(chipsContainer != null) {
          chipsContainer.addChildren(newChip);
        }
      }
    }

    stub.setAmount(totalAmount);

    // Sorting runs after the loop because new chips were appended at the end.
    Collections.sort(allChips, chipsComparator);

    // Hides every chip and removes it from layout; updateChipsPositions later shows the visible
    // ones.
    Widgets.setVisible(false, allChips);
    Widgets.setManaged(false, allChips);

    // With 5 values and a visible count of 3, count is 3 and chips gets allChips indices 2 to 4,
    // the three highest values; with 2 values it gets both.
    int count = Math.min(allChips.size(), config.getChips().getVisibleChipCount());
    chips.clear();
    chips.addAll(allChips.subList(allChips.size() - count, allChips.size()));

    chipsSizeProperty.setValue(chips.size());
  }

  /**
   * The stub starts hidden and out of layout. Clicking it expands the panel and, if nothing is
   * selected, selects the last visible chip, the highest value.
   */
  protected GoldenChip initStubChip(final GoldenChip chip) {
    chip.setVisible(false);
    chip.setManaged(false);
    chip.setSelected(getSelectedIndex() >= 0);
    chip.setOnClick(new Handler<ClickEvent>() {
      @Override
      public void handle(ClickEvent event) {
        expand();
        if(getSelectedIndex() < 0) {
          setSelectedIndex(chips.size() - 1);
        }
      }
    });
    return chip;
  }

  /**
   * Captures the selection first because initChips replaces the contents of chips.
   */
  public void updateChips(Map<Integer, Integer> goldenChips) {
    int selectedIndex = getSelectedIndex();
    GoldenChip selectedChip = getChip();

    initChips(goldenChips);

    restoreSelection(selectedIndex, selectedChip);

    if(isEmpty()) {
      setVisible(false);
    } else {
      constructPanel();
    }

  }
  
  /**
   * Only values already in allChips are accepted; an unknown value or an amount of zero or less
   * returns false with nothing changed.
   */
  public boolean add(int value, int amount) {
    if(amount <= 0) {
      return false;
    }

    GoldenChip chip = getChip(value);
    if(chip != null) {
      chip.setAmount(chip.getAmount() + amount);
      stub.setAmount(stub.getAmount() + amount);
    } else {
      return false;
    }

    // A chip that is not visible enters the window if there is room or its value beats
    // chips.get(0), the lowest visible value. Example: with a visible count of 3 and chips holding
    // 5, 10 and 25, adding 50 inserts it at index 3 and then drops 5, leaving 10, 25 and 50.
    if(!chips.contains(chip)) {
      if(
        chips.isEmpty() ||
        chips.size() < config.getChips().getVisibleChipCount() ||
        chips.get(0).getValue() < value
      ) {
        int selectedIndex = getSelectedIndex();
        GoldenChip selectedChip = getChip();

        int index = 0;
        while (index < chips.size() && chips.get(index).getValue() < value) {
          index++;
        }
        chips.add(index, chip);
        if (chips.size() > config.getChips().getVisibleChipCount()) {
          Chip removed = chips.remove(0);

          removed.setVisible(false);
          removed.setManaged(false);
        }

        restoreSelection(selectedIndex, selectedChip);
        chipsSizeProperty.setValue(chips.size());
        // While a toggle animation runs, the layout is not rebuilt and the new chip is only
        // hidden.
        if (!isAnimating()) {
          constructPanel();
        } else {
          chip.setVisible(false);
        }

        // The first visible chip shows the panel again after withdraw or updateChips hid it for
        // being empty.
        if (chips.size() == 1) {
          setVisible(true);
        }
      }
    }

    return true;
  }

  /**
   * Results of the single adds are ignored, so unknown values are skipped without notice.
   */
  public void add(Map<Integer, Integer> goldenChips) {
    for(Integer chip : goldenChips.keySet()) {
      add(chip, goldenChips.get(chip));
    }
  }

  /**
   * Fails without change on an amount of zero or less, an unknown value, or too small a balance. A
   * chip that reaches zero stays in allChips but leaves the visible window.
   */
  public boolean withdraw(int value, int amount) {
    if(amount <= 0) {
      return false;
    }

    GoldenChip chip = getChip(value);
    if(chip == null || chip.getAmount() < amount) {
      return false;
    }

    chip.setAmount(chip.getAmount() - amount);
    stub.setAmount(stub.getAmount() - amount);

    if(chip.getAmount() == 0 && chips.contains(chip)) {
      int selectedIndex = getSelectedIndex();
      GoldenChip selectedChip = getChip();

      chip.setVisible(false);
      chip.setManaged(false);   // this will prevent chip from influence on panel size
      chips.remove(chip);

      // Searches downward in allChips from just below the lowest visible chip for the next chip
      // with a nonzero amount. Example: values 1, 5, 10 and 25 with amounts 2, 0, 3 and 1, and
      // chips holding 10 and 25; withdrawing the one 25 starts at index 1, skips 5 (amount 0),
      // stops at value 1 and makes chips hold 1 and 10.
      int index;
      if(chips.isEmpty()) {
        index = allChips.size();
      } else {
        index = allChips.indexOf(chips.get(0));
      }
      while(--index >= 0 && allChips.get(index).getAmount() == 0);

      if(index >= 0) {
        chips.add(0, allChips.get(index));
      }

      restoreSelection(selectedIndex, selectedChip);

      chipsSizeProperty.setValue(chips.size());

      if(isEmpty()) {
        setVisible(false);
      } else if(!isAnimating()) {
        constructPanel();
      }
    }


    return true;
  }

  public boolean withdraw(int value) {
    return withdraw(value, 1);
  }

  /**
   * Throws on the first entry that cannot be withdrawn; entries handled before it stay withdrawn.
   */
  public void withdraw(Map<Integer, Integer> goldenChips) {
    for(Integer chip : goldenChips.keySet()) {
      if(!withdraw(chip, goldenChips.get(chip))) {
        throw new IllegalStateException("[GoldenChipsPanel] Cannot withdraw golden chips: [" + chip + "x" + goldenChips.get(chip) + "]");
      }
    }
  }

  @Override
  public GoldenChip getChip() {
    return (GoldenChip) super.getChip();
  }

  /**
   * A linear search over allChips, so it also finds chips with zero amount; it returns null for an
   * unknown value.
   */
  @Override
  public GoldenChip getChip(int value) {
    for (GoldenChip chip : allChips) {
      if (chip.getValue() == value) {
        return chip;
      }
    }
    return null;
  }

  /**
   * Builds a new map holding only positive amounts on each call.
   */
  public Map<Integer, Integer> getGoldenChips() {
    if(isEmpty()) {
      return Collections.emptyMap();
    } else {
      Map<Integer, Integer> goldenChips = new HashMap<Integer, Integer>();
      for(GoldenChip chip : allChips) {
        if(chip.getAmount() > 0) {
          goldenChips.put(chip.getValue(), chip.getAmount());
        }
      }
      return goldenChips;
    }
  }

  /**
   * Does nothing when no chip was selected. If the chip is still visible, its new index is
   * selected; otherwise a fallback is chosen. Example: with a visible count of 3 and chips holding
   * 5, 10 and 25, with 10 selected at index 1, withdrawing 10 to zero and refilling with 1 fills
   * the window, so min(2, 2) selects 25. Without a refill, min(1, 1) also selects 25.
   */
  protected void restoreSelection(int index, GoldenChip chip) {
    // Restore chip selection
    if(chip != null) {
      int newIndex = chips.indexOf(chip);
      if(newIndex >= 0) {
        setSelectedIndex(newIndex);
      } else {
        chip.setSelected(false);
        setSelectedIndex(-1);
        if(!isEmpty()) {
          int fallbackIndex;
          if(chip.getAmount() > 0) {
            fallbackIndex = 0;
          } else if(chips.size() == config.getChips().getVisibleChipCount()) {
            fallbackIndex = Math.min(chips.size() - 1, index + 1);
          } else {
            fallbackIndex = Math.min(chips.size() - 1, index);
          }
          setSelectedIndex(fallbackIndex);
        }
      }
    }
  }

  @Override
  public void setClipMask(Slice mask) {
    // The mask is installed on chipsWrapper only while a toggle animation runs.
    this.clipMask = mask == null? null : new PaintProcessor.Mask(mask);
  }

  @Override
  protected float configureControl(Widget widget, boolean model) {
    float result = super.configureControl(widget, model);
    if(widget == this) {
      setManaged(true);
    }
    return result;
  }

  public IntegerProperty getChipsSizeProperty() {
    return chipsSizeProperty;
  }

  /**
   * When collapsed, the selected chip sits at position 0 and is managed but stays hidden, so it
   * keeps its size in layout behind the stub.
   */
  @Override protected void updateChipsPositions() {
    if (isEmpty()) return;

    boolean expanded = isExpanded();

    Widgets.setVisible(expanded, chips);
    Widgets.setManaged(expanded, chips);

    stub.setVisible(!expanded);
    stub.setManaged(!expanded);

    if (expanded) {
      for (int i = 0; i < chips.size(); i++) {
        setChipPosition(chips.get(i), i);
      }
    } else {
      Widget selectedChip = getChip();
      if (selectedChip != null) {
        setChipPosition(selectedChip, 0);
        selectedChip.setManaged(true);
      }
      setChipPosition(stub, 0);
    }

    layout();
  }

  /**
   * With a single chip no slide runs, only a reposition. Otherwise the clip mask wraps the base
   * animation and is removed at its end.
   */
  @Override protected Animation getToggleAnimation(final boolean open, int duration) {

    if (chips.size() == 1) {
      return new Animation.Action() {
        @Override public void run() {
          updateChipsPositions();
        }
      };
    }

    return new Animation.Sequence(
        new Animation.Action() {
          @Override public void run() {chipsWrapper.getRenderer().setPostProcessor(clipMask);}
        },
        super.getToggleAnimation(open, duration),
        new Animation.Action() {
          @Override public void run() {chipsWrapper.getRenderer().setPostProcessor(null);}
        }
    ) {
      @Override public void start() {
        super.start();
        setState(Animation.State.ACTIVE);
      }

      @Override public void stop() {
        setState(Animation.State.INACTIVE);
        super.stop();
      }
    };
  }



  /**
   * Counts each value of source into target, adding to any counts target already has. Example: 5,
   * 5 and 25 with an empty target give {5=2, 25=1}. An empty or null source returns an immutable
   * empty map and leaves target unchanged.
   */
  public static Map<Integer, Integer> groupChips(Collection<Integer> source, Map<Integer, Integer> target) {
    if(source == null || source.isEmpty()) {
      return Collections.emptyMap();
    }

    if (target == null) {
      target = new HashMap<Integer, Integer>();
    }

    for (Integer chip : source) {
      Integer amount = target.get(chip);
      if (amount == null) {
        amount = 0;
      }
      amount++;
      target.put(chip, amount);
    }

    return target;
  }

}
