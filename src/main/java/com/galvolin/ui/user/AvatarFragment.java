/*
 * Inherits UserCenterFragment's navigation, message and validation helpers, adding nothing.
 */
package com.galvolin.ui.user;

public class AvatarFragment extends UserCenterFragment {
}
