package core.lib.chat.ui.provider.bill;

import app.lib.im.ui.provider.graytip.ReceiveGrayTipProvider;

/** A centred notice of custom type 26, in the one-to-one chat: the same row as ReceiveGrayTipProvider. View type 23. */
public class BillDetailItemProvider extends ReceiveGrayTipProvider {
}
