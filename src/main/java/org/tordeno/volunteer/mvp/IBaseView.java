/*
 * Gives views BaseProtocol's HTTP callback contract and declares no members of its own.
 */
package org.tordeno.volunteer.mvp;

import org.tordeno.volunteer.model.protocol.BaseProtocol;

public interface IBaseView extends BaseProtocol.IHttpCallback {
}
