package app.deliveryoptions;

import java.util.List;

import nz.co.belretro.droidbanking.managedocuments.logic.models.DeliveryOption;

/**
 * Every callback except refresh, clearSelection and showOptions acts on one DeliveryOption.
 * showOptions receives the full list at once.
 */
public interface DeliveryOptionActions {
    void highlight(DeliveryOption option);

    void unhighlight(DeliveryOption option);

    void expand(DeliveryOption option);

    void collapse(DeliveryOption option);

    void apply(DeliveryOption option);

    void cancel(DeliveryOption option);

    void dismiss(DeliveryOption option);

    void select(DeliveryOption option);

    void deselect(DeliveryOption option);

    void edit(DeliveryOption option);

    void save(DeliveryOption option);

    void remove(DeliveryOption option);

    void open(DeliveryOption option);

    void confirm(DeliveryOption option);

    void share(DeliveryOption option);

    void track(DeliveryOption option);

    void refresh();

    void clearSelection();

    void showOptions(List<DeliveryOption> options);
}
