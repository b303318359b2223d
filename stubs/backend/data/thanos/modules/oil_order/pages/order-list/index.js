// order list page (Weex bundle)
define('@weex-component/order-list', function (require, exports, module) {
  module.exports = { data: function () { return { tabs: ['all', 'unpaid', 'done'] }; } };
});
bootstrap('@weex-component/order-list');
